/*
 * Order-creation parameters that newRequestParams turns into a request map. Only channel, way,
 * clientIp, optionid and money reach the map. tradedata is stored and printed by toString but is
 * not sent. The class is Serializable with a fixed version id.
 */
package com.ellania.model.condition;

import com.ellania.common.constant.Constant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 创建订单参数
 * 
 */
public class CreateOrderParameter implements Serializable {

    /**
     * Explicit stream id; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 7075252899880718639L;
    // 渠道
    private Integer channel;
    // ip地址
    private String clientIp;
    // 充值金额
    private String money;

    // 支付方式
    private Integer way;

    // 商品id
    private String optionid;

    // 透传数据
    private String tradedata;

    /**
     * 
     * 获取请求参数
     * 
     */
    public Map newRequestParams() {
        // channel always comes from Constant, whatever the field holds. clientIp is put even
        // when null; optionid only when non-empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("channel", Constant.PayConstants.CHANNEL_ANDROID.toString());
        // way is an Integer, so when it is unset the map receives the text "null".
        map.put("way", String.valueOf(way));
        map.put("clientIp", clientIp);
        if (StringUtils.isNotEmpty(optionid)) {
            map.put("optionid", optionid);
        }
        // money is checked only for null, so an empty string is still sent; String.valueOf on a
        // String returns it unchanged.
        if (money != null) {
            map.put("money", String.valueOf(money));
        }

        return map;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * Returns the stored field, which can differ from the channel value actually put in the
     * request map.
     */
    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getOptionid() {
        return optionid;
    }

    public void setOptionid(String optionid) {
        this.optionid = optionid;
    }

    public Integer getWay() {
        return way;
    }

    public void setWay(Integer way) {
        this.way = way;
    }

    public String getTradedata() {
        return tradedata;
    }

    public void setTradedata(String tradedata) {
        this.tradedata = tradedata;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Includes channel, way, optionid, tradedata and money but leaves out clientIp.
     */
    @Override
    public String toString() {
        return "CreateOrderParameter [channel=" + channel + ", way=" + way + ", optionid=" + optionid + ", tradedata="
                + tradedata + ", money=" + money + "]";
    }
    
    

}
