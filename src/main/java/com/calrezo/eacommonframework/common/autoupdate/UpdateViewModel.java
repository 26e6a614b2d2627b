/*
 * Backs the optional-update dialog through data binding: setting the title or content notifies the
 * bound views by their BR ids, while the url is stored without any notice for the download.
 */
package com.calrezo.eacommonframework.common.autoupdate;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.calrezo.eacommonframework.BR;

/**
 * What the optional-update dialog shows: the title and text, and the url to download.
 */
public class UpdateViewModel extends BaseObservable {

    private String title;
    private String content;
    private String url;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(BR.content);
    }

    /**
     * Not bindable: it fires no change notice, so the views do not refresh when it changes.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
