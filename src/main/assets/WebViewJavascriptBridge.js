// Page end of the native bridge. Pages call WebViewJavascriptBridge.registerHandler(name, fn(data, respond))
// and WebViewJavascriptBridge.callHandler(name, data, fn(responseData)); messages for native code
// wait in a queue that native code fetches after the queue signal.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var sendQueue = [];
    var handlers = {};
    var callbacks = {};
    var seq = 1;
    var signalFrame = document.createElement('iframe');
    signalFrame.style.display = 'none';
    document.documentElement.appendChild(signalFrame);

    function queue(message) {
        sendQueue.push(message);
        signalFrame.src = 'wvjbscheme://__WVJB_QUEUE_MESSAGE__';
    }

    function registerHandler(name, handler) {
        handlers[name] = handler;
    }

    function callHandler(name, data, callback) {
        if (typeof data === 'function') {
            callback = data;
            data = null;
        }
        var message = {handlerName: name, data: data};
        if (callback) {
            var id = 'cb_' + (seq++) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.callbackId = id;
        }
        queue(message);
    }

    function fetchQueue() {
        var text = JSON.stringify(sendQueue);
        sendQueue = [];
        return text;
    }

    function handleMessageFromNative(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var cb = callbacks[message.responseId];
            if (cb) {
                cb(message.responseData);
                delete callbacks[message.responseId];
            }
            return;
        }
        var respond = function () {};
        if (message.callbackId) {
            var callbackId = message.callbackId;
            respond = function (responseData) {
                queue({responseId: callbackId, responseData: responseData});
            };
        }
        var handler = handlers[message.handlerName];
        if (handler) {
            handler(message.data, respond);
        }
    }

    window.WebViewJavascriptBridge = {
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: fetchQueue,
        _handleMessageFromObjC: handleMessageFromNative
    };

    var pending = window.WVJBCallbacks;
    delete window.WVJBCallbacks;
    if (pending) {
        for (var i = 0; i < pending.length; i++) {
            pending[i](window.WebViewJavascriptBridge);
        }
    }
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
