// Stand-in for the host type ISyncHash; only named as a return type.
package COM.FutureTense.Interfaces;

public interface ISyncHash {
}
