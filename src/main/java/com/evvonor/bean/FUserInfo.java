/*
 * Holds the token that the game receives on a successful login, as a bare get/set pair.
 */
package com.evvonor.bean;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class FUserInfo {
	private String Token;

	  public String getToken()
	  {
	    return this.Token;
	  }

	  public void setToken(String token)
	  {
	    this.Token = token;
	  }
}
