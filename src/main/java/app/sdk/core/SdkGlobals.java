/*
 * Holds one process-wide static int flag, which is zero until assigned.
 */
package app.sdk.core;

public class SdkGlobals
{
	public static int sdkFlag;
}
