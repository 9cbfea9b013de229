// Stand-in for the host type ISearchEngine; only named as a return type.
package COM.FutureTense.Interfaces;

public interface ISearchEngine {
}
