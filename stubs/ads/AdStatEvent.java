// Stand-in for the caller-ID SDK's ad statistics event (not served by any registry).
package ads;

public class AdStatEvent {
  public final String network;
  public final String event;
  public final String unitId;
  public final int loaderId;

  public AdStatEvent(String network, String event, Object extra, Object extra2, String unitId, int loaderId) {
    this.network = network;
    this.event = event;
    this.unitId = unitId;
    this.loaderId = loaderId;
  }
}
