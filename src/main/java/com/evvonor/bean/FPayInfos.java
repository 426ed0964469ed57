/*
 * Plain holder for one payment order that the game hands to the SDK: product, price and amount,
 * server and role, the player's id, the server callback address and an optional extra string. Each
 * field is read and written only through its own accessor, with no checks, so nulls and any int
 * value pass through unchanged. ChannelSDK.pay reads these values into its request parameters and
 * its sign.
 */
package com.evvonor.bean;

/**
 * 游戏支付订单对象
 */
public class FPayInfos {
	private String OrderId;
	private String ProId;
	private String ProName;
	private String ProDes;
	/**
	 * ChannelSDK.pay sends this value twice, as the money and as the product price. The sample
	 * order uses 600 for one pack.
	 */
	private int ProPrice;
	private int ProAmount;
	private String ServerId;
	/**
	 * ChannelSDK.pay turns this role into the role-info parameter through Utils.getRoleInfo.
	 */
	private FRolerInfo GameRolerInfo;
	private int ExchangeRate;
	private String GameMoneyName;
	private String Uid;
	private String NotifyUrl;
	/**
	 * This field is optional. ChannelSDK.pay adds the user-extend parameter only when it is
	 * non-null, so an empty string is still sent.
	 */
	private String Extend;

	  public String getOrderId()
	  {
	    return this.OrderId;
	  }

	  public void setOrderId(String orderId)
	  {
	    this.OrderId = orderId;
	  }

	  public String getProId()
	  {
	    return this.ProId;
	  }

	  public void setProId(String proId)
	  {
	    this.ProId = proId;
	  }

	  public String getProName()
	  {
	    return this.ProName;
	  }

	  public void setProName(String proName)
	  {
	    this.ProName = proName;
	  }

	  public String getProDes()
	  {
	    return this.ProDes;
	  }

	  public void setProDes(String proDes)
	  {
	    this.ProDes = proDes;
	  }

	  public int getProPrice()
	  {
	    return this.ProPrice;
	  }

	  public void setProPrice(int proPrice)
	  {
	    this.ProPrice = proPrice;
	  }

	  public int getProAmount()
	  {
	    return this.ProAmount;
	  }

	  public void setProAmount(int proAmount)
	  {
	    this.ProAmount = proAmount;
	  }

	  public String getServerId()
	  {
	    return this.ServerId;
	  }

	  public void setServerId(String serverId)
	  {
	    this.ServerId = serverId;
	  }

	  public FRolerInfo getGameRolerInfo()
	  {
	    return this.GameRolerInfo;
	  }

	  public void setGameRolerInfo(FRolerInfo gameRolerInfo)
	  {
	    this.GameRolerInfo = gameRolerInfo;
	  }

	  public int getExchangeRate()
	  {
	    return this.ExchangeRate;
	  }

	  public void setExchangeRate(int exchangeRate)
	  {
	    this.ExchangeRate = exchangeRate;
	  }

	  public String getGameMoneyName()
	  {
	    return this.GameMoneyName;
	  }

	  public void setGameMoneyName(String gameMoneyName)
	  {
	    this.GameMoneyName = gameMoneyName;
	  }

	  public String getUid()
	  {
	    return this.Uid;
	  }

	  public void setUid(String uid)
	  {
	    this.Uid = uid;
	  }

	  public String getNotifyUrl()
	  {
	    return this.NotifyUrl;
	  }

	  public void setNotifyUrl(String notifyUrl)
	  {
	    this.NotifyUrl = notifyUrl;
	  }

	  public String getExtend()
	  {
	    return this.Extend;
	  }

	  public void setExtend(String extend)
	  {
	    this.Extend = extend;
	  }
}
