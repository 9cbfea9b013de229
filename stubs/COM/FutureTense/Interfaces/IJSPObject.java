// Stand-in for the host type IJSPObject; only named as a return type.
package COM.FutureTense.Interfaces;

public interface IJSPObject {
}
