package PublicFunction.gameNetwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the screens are handed when the game server can't be reached. */
public class NetworkTest {
	@Test
	public void unreachableServerReadsAsBusy() {
		Network network = new Network(null);
		// With no server, the send fails to connect.
		network.send("9~7", 9); // nothing listens on the server's port
		assertTrue(network.get_game_over());
		// A failed connection hands the screens code "10" and the busy message.
		assertArrayEquals(new String[] { "10", "服务器繁忙,稍候重试!" }, network.getString());
	}
}
