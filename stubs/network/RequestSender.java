// Stand-in for the Pushwoosh SDK's request sender type.
package network;

public interface RequestSender {
}
