/*
 * Plain mutable holder for a game role's details, which the game passes to
 * SDKInterface.submitExtraData and which is carried on pay info for logging. Every String field
 * starts null and the int Role_Info starts 0. Nothing here sets defaults or validates, so callers
 * fill only what they have. The QH_ constants are the dataType codes that submitExtraData switches
 * on.
 */
package com.evvonor.bean;

/**
 * 游戏角色信息对象
 */
public class FRolerInfo {
	/**
	 * Server_Id and Server_Name are separate fields, and nothing keeps the two consistent.
	 */
	private String Server_Id;
	private String Role_Id;
	private String Role_Name;
	private String Role_Grade;
	private String Role_Balance;
	private String Role_Vip;
	private String Role_UserParty;
	private String Server_Name;
	private String Profession_Id;
	private String Profession_Name;
	private String Sex;
	private String Profession_RoleId;
	private String Profession_RoleName;
	private String Role_Power;
	private String Role_UserPartyId;
	private String Role_UserParty_RoleId;
	private String Role_UserParty_RoleName;
	/**
	 * The list is held as one string, so any list encoding is up to the caller.
	 */
	private String Frient_List;
	private String Role_Ranking;
	/**
	 * This is the only numeric field; grade, balance, power and similar values are stored as text.
	 */
	private int Role_Info;
	/**
	 * No date format is enforced on this string.
	 */
	private String Role_Create_Time;
	/**
	 * 16 makes submitExtraData log the action role_login with status success.
	 */
	public static final int QH_LOGIN_GAME = 16;
	/**
	 * 17 is logged as role_update.
	 */
	public static final int QH_LEVEL_UP = 17;
	/**
	 * 18 is logged as role_create.
	 */
	public static final int QH_CREATE_ROLE = 18;
	/**
	 * 19 is logged as role_logout.
	 */
	public static final int QH_EXIT_GAME = 19;
	/**
	 * 20 is logged as role_pay; any code outside 16 to 20 falls through the switch and logs
	 * nothing.
	 */
	public static final int QH_ROLE_PAY = 20;
	
    /**
     * The accessors below store and return values unchanged, with no null or format checks.
     */
    public String getServer_Id()
	  {
	    return this.Server_Id;
	  }

	  public void setServer_Id(String server_Id)
	  {
	    this.Server_Id = server_Id;
	  }

	  public String getRole_Id()
	  {
	    return this.Role_Id;
	  }

	  public void setRole_Id(String role_Id)
	  {
	    this.Role_Id = role_Id;
	  }

	  public String getRole_Name()
	  {
	    return this.Role_Name;
	  }

	  public void setRole_Name(String role_Name)
	  {
	    this.Role_Name = role_Name;
	  }

	  public String getRole_Grade()
	  {
	    return this.Role_Grade;
	  }

	  public void setRole_Grade(String role_Grade)
	  {
	    this.Role_Grade = role_Grade;
	  }

	  public String getRole_Balance()
	  {
	    return this.Role_Balance;
	  }

	  public void setRole_Balance(String role_Balance)
	  {
	    this.Role_Balance = role_Balance;
	  }

	  public String getRole_Vip()
	  {
	    return this.Role_Vip;
	  }

	  public void setRole_Vip(String role_Vip)
	  {
	    this.Role_Vip = role_Vip;
	  }

	  public String getRole_UserParty()
	  {
	    return this.Role_UserParty;
	  }

	  public void setRole_UserParty(String role_UserParty)
	  {
	    this.Role_UserParty = role_UserParty;
	  }

	  public String getServer_Name() {
	    return this.Server_Name;
	  }

	  public void setServer_Name(String server_Name) {
	    this.Server_Name = server_Name;
	  }

	  public String getProfession_Id()
	  {
	    return this.Profession_Id;
	  }

	  public void setProfession_Id(String profession_Id) {
	    this.Profession_Id = profession_Id;
	  }

	  public String getProfession_Name() {
	    return this.Profession_Name;
	  }

	  public void setProfession_Name(String profession_Name)
	  {
	    this.Profession_Name = profession_Name;
	  }

	  public String getSex()
	  {
	    return this.Sex;
	  }

	  public void setSex(String sex)
	  {
	    this.Sex = sex;
	  }

	  public String getProfession_RoleId()
	  {
	    return this.Profession_RoleId;
	  }

	  public void setProfession_RoleId(String profession_RoleId)
	  {
	    this.Profession_RoleId = profession_RoleId;
	  }

	  public String getProfession_RoleName()
	  {
	    return this.Profession_RoleName;
	  }

	  public void setProfession_RoleName(String profession_RoleName)
	  {
	    this.Profession_RoleName = profession_RoleName;
	  }

	  public String getRole_Power()
	  {
	    return this.Role_Power;
	  }

	  public void setRole_Power(String role_Power)
	  {
	    this.Role_Power = role_Power;
	  }

	  public String getRole_UserPartyId()
	  {
	    return this.Role_UserPartyId;
	  }

	  public void setRole_UserPartyId(String role_UserPartyId)
	  {
	    this.Role_UserPartyId = role_UserPartyId;
	  }

	  public String getRole_UserParty_RoleId()
	  {
	    return this.Role_UserParty_RoleId;
	  }

	  public void setRole_UserParty_RoleId(String role_UserParty_RoleId)
	  {
	    this.Role_UserParty_RoleId = role_UserParty_RoleId;
	  }

	  public String getRole_UserParty_RoleName()
	  {
	    return this.Role_UserParty_RoleName;
	  }

	  public void setRole_UserParty_RoleName(String role_UserParty_RoleName)
	  {
	    this.Role_UserParty_RoleName = role_UserParty_RoleName;
	  }

	  public String getFrient_List()
	  {
	    return this.Frient_List;
	  }

	  public void setFrient_List(String frient_List)
	  {
	    this.Frient_List = frient_List;
	  }

	  public String getRole_Ranking()
	  {
	    return this.Role_Ranking;
	  }

	  public void setRole_Ranking(String role_Ranking)
	  {
	    this.Role_Ranking = role_Ranking;
	  }

	  public int getRole_Info()
	  {
	    return this.Role_Info;
	  }

	  public void setRole_Info(int role_Info)
	  {
	    this.Role_Info = role_Info;
	  }

	  public String getRole_Create_Time()
	  {
	    return this.Role_Create_Time;
	  }

	  public void setRole_Create_Time(String role_Create_Time)
	  {
	    this.Role_Create_Time = role_Create_Time;
	  }
}
