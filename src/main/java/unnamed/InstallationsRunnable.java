/*
 * A Runnable that calls b() on the held installations object; both type branches make the same
 * call.
 */
package unnamed;

public final class InstallationsRunnable implements Runnable {
    public final int type;
    public final com.google.firebase.installations.a installations;

    public InstallationsRunnable(com.google.firebase.installations.a installations, int type) {
        this.type = type;
        this.installations = installations;
    }

  @Override
  public final void run() {
    switch(this.type) {
      case 0:
        this.installations.b();
        break;
      default:
        this.installations.b();
    }

  }
}
