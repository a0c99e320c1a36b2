/*
 * Plain holder of one purchase: what is bought and which role buys it. Both parts are created with
 * the holder, so callers can fill fields directly without creating them first.
 */
package com.veltevio.jni.usersystem;

/** A purchase as the game's native side describes it. */
public class ProductInfo {
	public ItemInfo itemInfo = new ItemInfo();
	public RoleInfo roleInfo = new RoleInfo();

	public static class ItemInfo {
		public String orderID;
		public String productID;
		public String productName;
		public String description;
		/** In yuan. */
		public int amount;
		public String notifyURL;
	}

	public static class RoleInfo {
		public String roleID;
		public String roleName;
		public int roleLevel;
		public String serverID;
		public String unitServerID;
		public String zoneName;
	}
}
