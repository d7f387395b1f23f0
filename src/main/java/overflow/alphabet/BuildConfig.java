package overflow.alphabet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "overflow.alphabet";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "9.0.2";
  public static final int VERSION_CODE = 10;
}
