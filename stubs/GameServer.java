/*
 * Stand-in for the game's server (the real one can't be had): a small TCP server on port 6000 of
 * 127.0.0.1 that reads the frames Network.send writes and answers in the frames it reads, from
 * state kept in memory. It also stands in for the SMS gateway: a code it makes is printed as
 * "SMS <phone> <code>".
 *
 * Run: java stubs/GameServer.java [latest version] [download address]
 * (by default no newer version than the client's is offered)
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class GameServer {
	static String latest = "0.0.0", address = "";
	static int installs;
	static final Map<String, String> accounts = new HashMap<>();
	static final Set<String> activated = new HashSet<>();
	static final Map<String, String> codes = new HashMap<>();
	static final Map<String, int[]> best = new HashMap<>(); // player -> best score of modes 1..4
	static final Random random = new Random();

	public static void main(String[] args) throws Exception {
		if (args.length > 0) latest = args[0];
		if (args.length > 1) address = args[1];
		try (ServerSocket server = new ServerSocket(6000, 50, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("READY");
			while (true) {
				try (Socket socket = server.accept()) {
					serve(socket);
				} catch (Exception e) {
					System.out.println("ERROR " + e);
				}
			}
		}
	}

	static void serve(Socket socket) throws Exception {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		in.readUnsignedShort();
		in.readUnsignedShort();
		in.readByte();
		byte[] body = new byte[in.readUnsignedShort()];
		in.readFully(body);
		String request = new String(body, StandardCharsets.UTF_8);
		String[] f = request.split("~", -1);
		String reply = answer(f);
		System.out.println(request + " -> " + reply);
		if (reply == null) return;
		byte[] b = reply.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeShort(b.length + 7);
		out.writeShort(1001);
		out.writeByte(7);
		out.writeShort(b.length);
		out.write(b);
		socket.getOutputStream().write(frame.toByteArray());
		socket.getOutputStream().flush();
	}

	static boolean empty(String[] f, int n) {
		if (f.length < n) return true;
		for (int i = 1; i < n; i++) if (f[i].isEmpty()) return true;
		return false;
	}

	static synchronized String answer(String[] f) {
		switch (f[0]) {
		case "9":
			return "9~0~" + latest + "~" + address;
		case "10":
			installs++;
			System.out.println("INSTALLS " + installs);
			return null;
		case "1":
			if (empty(f, 3)) return "1~1";
			if (accounts.containsKey(f[1])) return "1~2";
			accounts.put(f[1], f[2]);
			return "1~0";
		case "5":
			if (empty(f, 3)) return "5~2";
			if (!f[2].equals(accounts.get(f[1]))) return "5~4";
			return activated.contains(f[1]) ? "5~0" : "5~1";
		case "7":
			if (empty(f, 2)) return "7~1";
			if (!f[1].matches("1[0-9]{10}")) return "7~2";
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(f[1], code);
			System.out.println("SMS " + f[1] + " " + code);
			return "7~0";
		case "8":
			if (empty(f, 4)) return "8~1";
			if (!f[3].equals(codes.get(f[2]))) return "8~2";
			activated.add(f[1]);
			return "8~0";
		case "11":
			return empty(f, 3) ? "11~1" : "11~0";
		case "12":
			return empty(f, 4) ? "12~1" : "12~0";
		case "3":
			if (!empty(f, 6)) {
				int[] b = best.computeIfAbsent(f[1], k -> new int[4]);
				int mode = Integer.parseInt(f[3]) - 1;
				b[mode] = Math.max(b[mode], Integer.parseInt(f[5]));
			}
			return "3~0~0~0~0";
		case "2":
			return rank(f);
		default:
			return "10~unknown request";
		}
	}

	/** Category 0 is each player's best of all modes, category 1..4 the best of that mode. */
	static String rank(String[] f) {
		int category = Integer.parseInt(f[4]);
		List<Object[]> rows = new ArrayList<>();
		for (Map.Entry<String, int[]> e : best.entrySet()) {
			int score = 0;
			for (int m = 0; m < 4; m++) {
				if (category == 0 || category == m + 1) score = Math.max(score, e.getValue()[m]);
			}
			if (score > 0) rows.add(new Object[] { e.getKey(), score });
		}
		if (rows.isEmpty()) return "2~1";
		rows.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
		int rank = 101;
		for (int i = 0; i < rows.size() && i < 100; i++) {
			if (rows.get(i)[0].equals(f[2])) rank = i + 1;
		}
		StringBuilder list = new StringBuilder();
		for (int i = 0; i < rows.size() && i < 20; i++) {
			String entry = (i > 0 ? "@" : "") + rows.get(i)[0] + "~" + rows.get(i)[1];
			if (list.length() + entry.length() > 900) break;
			list.append(entry);
		}
		return "6~" + f[1] + "~7~" + category + "~" + rank + "~" + list;
	}
}
