/*
 * Holds several canned multi-specification goods responses as JSON text and hands one of them out
 * through a single mutable field. Four samples share one envelope, with msg, state and t_id
 * wrapped around a data object that carries propUnion, selectedSku, skus and specPropName. The
 * remaining sample uses a flatter shape with no envelope. The json field starts as jsonFive, and
 * getJson returns whatever setJson last stored, so a caller wanting other text must call setJson
 * before reading. Nothing here parses or checks the text, so any shape mismatch surfaces only
 * where the returned string is parsed.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.multiutil;

/**
 * The json field is per instance, so calling setJson on one instance leaves every other instance
 * still returning jsonFive.
 */
public class JsonString {
    /**
     * Single-property sample whose propUnion has two "name@value" keys, each mapped to an empty
     * list, since there is no second property to pair with. selectedSku is empty and skus holds
     * two entries (specIds 1031 and 1030), while specPropName lists five values, so three listed
     * values have no sku behind them.
     */
    private String jsonFour = "{\"data\":{\"propUnion\":{\"规格1@儿童奶\":[],\"规格1@风味奶\":[]},\"selectedSku\":\"\",\"skus\":[{\"goodsLogo\":\"http://img.shop.example/upload/7149/store/44/85aea696-5921-4adb-b95a-833782dc1f09.jpg_middle.jpg\",\"goodsName\":\"飞利浦Philips全自动家用面条机压面机 HR2356/21\",\"inventory\":\"100\",\"price\":\"310.96\",\"propValues\":[{\"name\":\"规格1\",\"val\":\"儿童奶\"}],\"specId\":\"1031\"},{\"goodsLogo\":\"http://img.shop.example/upload/7149/store/44/85aea696-5921-4adb-b95a-833782dc1f09.jpg_middle.jpg\",\"goodsName\":\"飞利浦Philips全自动家用面条机压面机 HR2356/21\",\"inventory\":\"100\",\"price\":\"6342.96\",\"propValues\":[{\"name\":\"规格1\",\"val\":\"风味奶\"}],\"specId\":\"1030\"}],\"specPropName\":[{\"name\":\"规格1\",\"values\":[\"儿童奶\",\"风味奶\",\"牛奶\",\"羊奶\",\"猫奶\"]}]},\"msg\":\"成功\",\"state\":0,\"t_id\":\"111\"}\n";
    /**
     * Two-property sample with an empty selectedSku and seven skus; price and inventory are
     * strings such as "16.00" and "12" that a consumer must parse. propUnion keys and list items
     * are both "name@value" strings, recording for each value the values of the other property it
     * combines with; for example, size M maps to three colors and color white maps to sizes M and
     * S. specId 10091 pairs size L with white, a pair with no propUnion key. specPropName also
     * offers a fourth color and sizes L to XXL, so the text holds options and skus beyond what
     * propUnion records.
     */
    private String jsonFive = "{\"data\":{\"propUnion\":{\"男装上衣尺码@M\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣尺码@S\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣颜色@白色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@红色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@黄色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"]},\"selectedSku\":\"\",\"skus\":[{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"16.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"},{\"name\":\"男装上衣尺码\",\"val\":\"M\"}],\"specId\":\"1011\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"}],\"specId\":\"1010\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"11\",\"price\":\"13.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1009\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"11\",\"price\":\"13.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"L\"},{\"name\":\"男装上衣颜色\",\"val\":\"白色\"}],\"specId\":\"10091\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"20.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1008\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"5\",\"price\":\"10.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"白色\"}],\"specId\":\"1007\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"8\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"白色\"},{\"name\":\"男装上衣尺码\",\"val\":\"S\"}],\"specId\":\"1006\"}],\"specPropName\":[{\"name\":\"男装上衣颜色\",\"values\":[\"白色\",\"黄色\",\"红色\",\"黑色\"]},{\"name\":\"男装上衣尺码\",\"values\":[\"S\",\"M\",\"L\",\"XL\",\"XXL\"]}]},\"msg\":\"成功\",\"state\":0,\"t_id\":\"111\"}\n";
    /**
     * Same propUnion as jsonFive but with six skus (10091 is absent) and selectedSku "1011", which
     * equals the specId of the first sku (yellow, size M, price 16.00). specPropName lists three
     * colors and five sizes, so sizes L, XL and XXL appear with no sku. Unlike jsonFour, jsonFive
     * and jsonTwo, this string has no trailing newline.
     */
    private String jsonThree = "{\"data\":{\"propUnion\":{\"男装上衣尺码@M\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣尺码@S\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣颜色@白色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@红色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@黄色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"]},\"selectedSku\":\"1011\",\"skus\":[{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"16.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"},{\"name\":\"男装上衣尺码\",\"val\":\"M\"}],\"specId\":\"1011\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"}],\"specId\":\"1010\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"11\",\"price\":\"13.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1009\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"20.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1008\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"5\",\"price\":\"10.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"白色\"}],\"specId\":\"1007\"},{\"goodsLogo\":\"http://img.shop.example/upload/29498/store/412/76790b3b-bc7f-42e1-9c52-f2f7e9ce1262.jpg_middle.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"8\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"白色\"},{\"name\":\"男装上衣尺码\",\"val\":\"S\"}],\"specId\":\"1006\"}],\"specPropName\":[{\"name\":\"男装上衣颜色\",\"values\":[\"白色\",\"黄色\",\"红色\"]},{\"name\":\"男装上衣尺码\",\"values\":[\"S\",\"M\",\"L\",\"XL\",\"XXL\"]}]},\"msg\":\"成功\",\"state\":0,\"t_id\":\"111\"}";
    /**
     * Matches jsonThree in propUnion, skus and selectedSku "1011", but specPropName lists only
     * sizes S and M. All six color and size pairs therefore have a sku: three colors times two
     * sizes gives 1006 to 1011. Each color's two skus share one logo address that differs from the
     * other colors' logos.
     */
    private String jsonTwo = "{\"data\":{\"propUnion\":{\"男装上衣尺码@M\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣尺码@S\":[\"男装上衣颜色@红色\",\"男装上衣颜色@黄色\",\"男装上衣颜色@白色\"],\"男装上衣颜色@白色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@红色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"],\"男装上衣颜色@黄色\":[\"男装上衣尺码@M\",\"男装上衣尺码@S\"]},\"selectedSku\":\"1011\",\"skus\":[{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2016/0424/20160424115032116.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"16.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"},{\"name\":\"男装上衣尺码\",\"val\":\"M\"}],\"specId\":\"1011\"},{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2016/0424/20160424115032116.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"黄色\"}],\"specId\":\"1010\"},{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2016/0414/20160414121657324.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"11\",\"price\":\"13.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1009\"},{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2016/0414/20160414121657324.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"12\",\"price\":\"20.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"S\"},{\"name\":\"男装上衣颜色\",\"val\":\"红色\"}],\"specId\":\"1008\"},{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2015/1009/20151009112223911.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"5\",\"price\":\"10.00\",\"propValues\":[{\"name\":\"男装上衣尺码\",\"val\":\"M\"},{\"name\":\"男装上衣颜色\",\"val\":\"白色\"}],\"specId\":\"1007\"},{\"goodsLogo\":\"http://www.iyi8.com/uploadfile/2015/1009/20151009112223911.jpg\",\"goodsName\":\"测试多规格商品\",\"inventory\":\"8\",\"price\":\"11.00\",\"propValues\":[{\"name\":\"男装上衣颜色\",\"val\":\"白色\"},{\"name\":\"男装上衣尺码\",\"val\":\"S\"}],\"specId\":\"1006\"}],\"specPropName\":[{\"name\":\"男装上衣颜色\",\"values\":[\"白色\",\"黄色\",\"红色\"]},{\"name\":\"男装上衣尺码\",\"values\":[\"S\",\"M\"]}]},\"msg\":\"成功\",\"state\":0,\"t_id\":\"111\"}\n";
    /**
     * Flatter shape with no data, msg or state wrapper, and its specPropName values are objects
     * with a "value" field rather than bare strings. propUnion is keyed by a bare color value
     * mapping to bare size values, with no "name@" prefix. selectedSku "testFlowLayput555" matches
     * none of the specIds 111 to 114. propUnion lists sizes such as XL and XXL that no sku
     * carries, and the third color in specPropName has neither a propUnion key nor a sku. Code
     * written for the other samples' layout finds no data object here.
     */
    private String jsonOne = "{\n" +
            "    \"selectedSku\": \"testFlowLayput555\",\n" +
            "    \"specPropName\": [\n" +
            "        {\n" +
            "            \"name\": \"颜色\",\n" +
            "            \"values\":[{\"value\":\"红色\"},{\"value\":\"黄色\"},{\"value\":\"蓝色\"}]\n" +
            "        },\n" +
            "        {\n" +
            "            \"name\": \"尺寸\",\n" +
            "            \"values\":[{\"value\":\"S\"},{\"value\":\"M\"},{\"value\":\"L\"},{\"value\":\"XL\"},{\"value\":\"XXL\"}]\n" +
            "        }\n" +
            "    ],\n" +
            "    \"skus\": [\n" +
            "        {\n" +
            "            \"specId\": \"111\",\n" +
            "            \"goodsName\": \"飞利浦Philips无尘袋吸尘器FC8086/81\",\n" +
            "            \"goodsLogo\": \"http://img.shop.example/upload/7149/store/44/548970bf-cb85-49f9-beeb-a04b44ada98c.jpg_middle.jpg\",\n" +
            "            \"inventory\": \"123\",\n" +
            "            \"price\": \"110.11\",\n" +
            "            \"propValues\": [\n" +
            "                {\n" +
            "                    \"name\": \"颜色\",\n" +
            "                    \"val\": \"红色\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"name\": \"尺寸\",\n" +
            "                    \"val\": \"L\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"specId\": \"112\",\n" +
            "            \"goodsName\": \"飞利浦Philips无尘袋吸尘器FC8086/81\",\n" +
            "            \"goodsLogo\": \"http://img.shop.example/upload/7149/store/44/548970bf-cb85-49f9-beeb-a04b44ada98c.jpg_middle.jpg\",\n" +
            "            \"inventory\": \"154\",\n" +
            "            \"price\": \"150.12\",\n" +
            "            \"propValues\": [\n" +
            "                {\n" +
            "                    \"name\": \"颜色\",\n" +
            "                    \"val\": \"红色\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"name\": \"尺寸\",\n" +
            "                    \"val\": \"M\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"specId\": \"113\",\n" +
            "            \"goodsName\": \"飞利浦Philips无尘袋吸尘器FC8086/81\",\n" +
            "            \"goodsLogo\": \"http://img.shop.example/upload/7149/store/44/548970bf-cb85-49f9-beeb-a04b44ada98c.jpg_middle.jpg\",\n" +
            "            \"inventory\": \"12\",\n" +
            "            \"price\": \"150\",\n" +
            "            \"propValues\": [\n" +
            "                {\n" +
            "                    \"name\": \"颜色\",\n" +
            "                    \"val\": \"黄色\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"name\": \"尺寸\",\n" +
            "                    \"val\": \"M\"\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"specId\": \"114\",\n" +
            "            \"goodsName\": \"飞利浦Philips无尘袋吸尘器FC8086/81\",\n" +
            "            \"goodsLogo\": \"http://img.shop.example/upload/7149/store/44/548970bf-cb85-49f9-beeb-a04b44ada98c.jpg_middle.jpg\",\n" +
            "            \"inventory\": \"12\",\n" +
            "            \"price\": \"230\",\n" +
            "            \"propValues\": [\n" +
            "                {\n" +
            "                    \"name\": \"颜色\",\n" +
            "                    \"val\": \"黄色\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"name\": \"尺寸\",\n" +
            "                    \"val\": \"S\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ],\n" +
            "    \"propUnion\": {\n" +
            "        \"红色\": [\n" +
            "            \"L\",\n" +
            "            \"M\",\n" +
            "            \"S\",\n" +
            "            \"XL\",\n" +
            "            \"XXL\"\n" +
            "        ],\n" +
            "        \"黄色\": [\n" +
            "            \"M\",\n" +
            "            \"S\",\n" +
            "            \"XL\",\n" +
            "            \"XXL\"\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * This is the sample handed out until setJson is called, and editing this initializer changes
     * what every new instance returns first.
     */
    private String json = jsonFive;

    /**
     * Returns the stored text unchanged, which is either jsonFive or the last value passed to
     * setJson, including null if null was passed.
     */
    public String getJson() {
        return json;
    }

    /**
     * Replaces the text seen by later getJson calls on this instance without parsing or checking
     * it, so malformed JSON or null is stored as given, and any error appears only where the
     * caller parses the result.
     */
    public void setJson(String json) {
        this.json = json;
    }
}
