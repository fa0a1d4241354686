/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant.
 */
package injustice.wallpapers.iron.bat;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "injustice.wallpapers.iron.bat.permission.C2D_MESSAGE";
    }
}
