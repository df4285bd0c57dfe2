/*
 * Order reply: the nested OrderInfoBean holds the signed fields, which are handed to Alipay or
 * WeChat Pay as received.
 */
package com.jaltaren.wuyou.bean;

import com.google.gson.annotations.SerializedName;

/** A created order. */
public class OrderInofBean {

    /** What the payment SDKs need: orderString for Alipay, the other fields for WeChat Pay. */
    public static class OrderInfoBean {
        private String orderString;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the JSON key "package" is mapped to packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getOrderString() { return orderString; }
        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getPackageX() { return packageX; }
        public String getSign() { return sign; }
    }
}
