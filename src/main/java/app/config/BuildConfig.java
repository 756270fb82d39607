package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "withDecoderExtensions";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "1.4.5x";
  public static final boolean FEATURE_ENABLED = false;
  public static final boolean FEATURE_ACTIVE = true;
}
