/*
 * Parameters for one nearby shop list request, built with the nested Builder and read by
 * NearbyFragmentModel.getShopList. Builder collects values in chained calls; build() copies them
 * into a new NearByReqParam, so later builder calls do not change an object already built and one
 * builder can produce several independent copies. The setters let a caller change a built object
 * in place, for example moving to another page by setting pagenum. Strings that were never set
 * stay null and ints stay 0; getShopList leaves null or empty strings out of the request.
 */
package com.calrezo.eabuyer.nearby.model;

public class NearByReqParam {

    /**
     * getShopList never reads this value; it always sends a page size of 20.
     */
    private int pagesize;
    /**
     * Sent as-is on every list request, including 0 when never set.
     */
    private int pagenum;
    private String filtershipping;//筛选是否免运费
    private String deliveryamt;//起送价格
    private String order;//排序
    private String shoptype;//店铺分类
    private String longitude;//经度
    private String latitude;//纬度

    /**
     * Copies each builder field once; the builder keeps no link to the new object.
     */
    public NearByReqParam(Builder builder) {
        this.pagesize = builder.pagesize;
        this.pagenum = builder.pagenum;
        this.filtershipping = builder.filtershipping;
        this.deliveryamt = builder.deliveryamt;
        this.order = builder.order;
        this.shoptype = builder.shoptype;
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPagenum() {
        return pagenum;
    }

    public String getFiltershipping() {
        return filtershipping;
    }

    public String getDeliveryamt() {
        return deliveryamt;
    }

    public String getOrder() {
        return order;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setFiltershipping(String filtershipping) {
        this.filtershipping = filtershipping;
    }

    public void setDeliveryamt(String deliveryamt) {
        this.deliveryamt = deliveryamt;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Every setter returns this builder so calls can be chained in any order; a value set twice
     * keeps the last one.
     */
    public static class Builder {
        private int pagesize;
        private int pagenum;
        private String filtershipping;//筛选是否免运费
        private String deliveryamt;//起送价格
        private String order;//排序
        private String shoptype;//店铺分类
        private String longitude;//经度
        private String latitude;//纬度


        public Builder() {
        }

        /**
         * Fills the pagesize field; the method name uses different casing from the field.
         */
        public Builder pageSize(int pageSize) {
            this.pagesize = pageSize;
            return this;
        }

        public Builder pageNum(int pagenum) {
            this.pagenum = pagenum;
            return this;
        }

        public Builder filterShipping(String filtershipping) {
            this.filtershipping = filtershipping;
            return this;
        }

        public Builder deliveryamt(String deliveryamt) {
            this.deliveryamt = deliveryamt;
            return this;
        }

        public Builder order(String order) {
            this.order = order;
            return this;
        }

        public Builder shopType(String shoptype) {
            this.shoptype = shoptype;
            return this;
        }

        public Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * Builds a new NearByReqParam on each call from the builder's current values.
         */
        public NearByReqParam build() {
            return new NearByReqParam(this);
        }
    }
}
