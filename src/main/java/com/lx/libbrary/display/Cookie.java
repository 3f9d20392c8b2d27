/*
 * Serializable holder of a cookie's name, value, domain and comment URL; setters exist for the
 * first three, and toString prints all four fields, labelling the last one commentURL.
 */
package com.lx.libbrary.display;

import java.io.Serializable;

public class Cookie implements Serializable{
    String name;
    String value;
    String domain;
    String commentUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "Cookie{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", domain='" + domain + '\'' +
                ", commentURL='" + commentUrl + '\'' +
                '}';
    }
}
