/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package christmas.merry.mistletoecool;

public final class Manifest
{
	public final static class permission
	{
		public final static String C2D_MESSAGE = "christmas.merry.mistletoecool.permission.C2D_MESSAGE";
	}
}
