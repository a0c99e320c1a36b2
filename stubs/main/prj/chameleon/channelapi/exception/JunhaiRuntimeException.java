/* Stand-in for the channel SDK's error (see prj.chameleon.channelapi.ChannelInterface). */
package prj.chameleon.channelapi.exception;

public class JunhaiRuntimeException extends RuntimeException {
	public JunhaiRuntimeException(String message) {
		super(message);
	}
}
