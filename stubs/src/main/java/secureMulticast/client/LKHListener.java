// Stand-in for the LKH group-key library (served by no registry): who is told the group key.
// The platform fixes its security off, so no run reaches the LKH classes.
package secureMulticast.client;

public interface LKHListener {
    void setGroupKey(byte[] key);
}
