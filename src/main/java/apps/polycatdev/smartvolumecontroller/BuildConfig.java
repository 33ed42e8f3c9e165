package apps.polycatdev.smartvolumecontroller;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
