package com.ixvoto.runtaixing.bean;

/**
 * One pickup address and its phone, as AddressDialog lists them.
 */
public class AddressBean {

    private String address;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
