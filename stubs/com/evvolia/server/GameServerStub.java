// Stand-in for the game's HTTP server behind ServerApi (GameData/GameReward.aspx, GameData/CouponCheck.aspx), on 127.0.0.1.
package com.evvolia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Answers from the data it holds: GameReward.aspx (form idx, gameid) gives the reward held for that
 * order id of that game once, then 0; CouponCheck.aspx (form coupon) gives "OK" for a coupon it
 * holds, once, "ERR2" (used) for it after that and "ERR4" for any other (code 4, invalid, after
 * the three letters the client skips).
 * Listens on a free port of 127.0.0.1 until stop().
 */
public class GameServerStub {
	private final HttpServer server;
	private final Map<String, Integer> rewards = new HashMap<>();
	private final Set<String> coupons = new HashSet<>();
	private final Set<String> used = new HashSet<>();

	public GameServerStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/GameData/GameReward.aspx", ex -> {
			Map<String, String> form = readForm(ex);
			Integer reward;
			synchronized (this) {
				reward = rewards.remove(form.get("gameid") + "/" + form.get("idx"));
			}
			answer(ex, String.valueOf(reward == null ? 0 : reward));
		});
		server.createContext("/GameData/CouponCheck.aspx", ex -> {
			String coupon = readForm(ex).get("coupon");
			String result;
			synchronized (this) {
				result = coupons.remove(coupon) && used.add(coupon) ? "OK" : used.contains(coupon) ? "ERR2" : "ERR4";
			}
			answer(ex, result);
		});
		server.start();
	}

	/** The address ServerApi.baseUrl takes to reach this server. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/GameData/";
	}

	public synchronized void addReward(String gameid, String idx, int reward) {
		rewards.put(gameid + "/" + idx, reward);
	}

	public synchronized void addCoupon(String coupon) {
		coupons.add(coupon);
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void answer(HttpExchange ex, String line) throws IOException {
		byte[] bytes = (line + "\r\n").getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
