// Stand-in for the host type IServlet; only named as a return type.
package COM.FutureTense.Interfaces;

public interface IServlet {
}
