// Stand-in for the LKH group-key server (served by no registry). The platform fixes its security
// off (activeSecurity = false), so no run reaches it: start makes one random group key and hands
// it to the listeners.
package secureMulticast.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import secureMulticast.client.LKHListener;

public class LKHserver {
    private final List listeners = new ArrayList();

    public LKHserver(String lkhAlgorithm, int degree, String encryptionAlgorithm, String groupAddress,
            int port, int keyPort) {
    }

    public void addLKHListener(LKHListener listener) {
        listeners.add(listener);
    }

    public byte[] start() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        for (int i = 0; i < listeners.size(); i++) {
            ((LKHListener) listeners.get(i)).setGroupKey(key);
        }
        return key;
    }
}
