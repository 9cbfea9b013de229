// Stand-in for the host type ftErrors; only named by the ICS wrapper.
package COM.FutureTense.Util;

public class ftErrors {
}
