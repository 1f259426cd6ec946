/*
 * Plain holder the game fills for one purchase. Every field starts null (buyNum starts at 0),
 * nothing is checked on set, and IxnoFenPayImp copies each field into a create-order request.
 */
package com.ixnofen.sdk;

/**
 * 支付参数：游戏订单号、商品、价格（元，如"6.00"）、数量、角色和区服，extension原样回传给游戏
 */
public class PayParams {
    /**
     * The game-side order number; IxnoFenPayImp sends it as cpOrderId, and the server's reply
     * carries it back as cp_orderid.
     */
    private String orderID;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text, so a value like "6.00" reaches the server exactly as written, with no float
     * rounding.
     */
    private String price;
    /**
     * Sent through String.valueOf, so an unset count goes out as "0".
     */
    private int buyNum;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * GuoPanPay stores this before paying and returns it from getOrderExtension.
     */
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
