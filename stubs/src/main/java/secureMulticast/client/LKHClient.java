// Stand-in for the LKH group-key client (served by no registry). The platform fixes its security
// off (activeSecurity = false), so no run reaches it: it holds the manager's address, and joining
// hands its listeners no key.
package secureMulticast.client;

public class LKHClient {
    private final String serverAddress;
    private final int serverPort;

    public LKHClient(String serverAddress, int serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
    }

    public void addLKHListener(LKHListener listener) {
    }

    public void joining() throws java.io.IOException {
        throw new java.io.IOException("LKH key service not available at " + serverAddress + ":" + serverPort);
    }
}
