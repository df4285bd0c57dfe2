/*
 * Nested price list parsed from JSON; each PriceBean pairs a package type with its price.
 */
package com.jaltaren.wuyou.bean;

import java.util.List;

/** The packages of the older pay page: config.price lists the prices. */
public class PackageBean {
    public ConfigBean config;

    public static class ConfigBean {
        public List<PriceBean> price;

        public static class PriceBean {
            public int type;
            public double price;
        }
    }
}
