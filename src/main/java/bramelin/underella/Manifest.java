package bramelin.underella;

public final class Manifest {
  public static final class permission {
    /**
     * The package name bramelin.underella followed by .permission.C2D_MESSAGE.
     */
    public static final String C2D_MESSAGE = "bramelin.underella.permission.C2D_MESSAGE";
  }
}
