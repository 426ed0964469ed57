/*
 * Holds one mutable static int, miNetError, shared across the process and starting at 0.
 */
package com.evvonor.bean;

public class FResult {
	public static int miNetError = 0;
}
