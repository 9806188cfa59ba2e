// Stand-in for the promotion server that the promotion SDK talks to: a small HTTP server on
// 127.0.0.1 (any free port) holding promotions and images, recording the exposure reports it gets.
package com.pridalio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POST /promotion (poll): {"promotionList":[...]} with the held non-icon entries modified after the
 * request's lastModifiedTime (all of them when it is 0). POST /promotion/icon: the held "icon"
 * entries. POST /promotion/exec: an exposure report, kept in exposures. GET /img/NAME: a held image.
 * The client is pointed here through the SDK settings promotionHost, toastPromotionInfoHost and
 * promotionExecHost (see url).
 */
public class PromotionServer {
	public final List<JSONObject> exposures = new CopyOnWriteArrayList<>();

	private final List<JSONObject> promotions = new CopyOnWriteArrayList<>();
	private final Map<String, byte[]> images = new ConcurrentHashMap<>();
	private HttpServer server;

	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/promotion", this::promotion);
		server.createContext("/img/", ex -> {
			byte[] img = images.get(ex.getRequestURI().getPath().substring(5));
			reply(ex, img == null ? 404 : 200, img == null ? new byte[0] : img);
		});
		server.start();
		return url("");
	}

	public void stop() {
		server.stop(0);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void addPromotion(JSONObject promotion) {
		promotions.add(promotion);
	}

	/** Holds an image and returns its address. */
	public String putImage(String name, byte[] bytes) {
		images.put(name, bytes);
		return url("/img/" + name);
	}

	private void promotion(HttpExchange ex) throws IOException {
		try {
			JSONObject req = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String path = ex.getRequestURI().getPath();
			JSONObject answer = new JSONObject();
			if (path.equals("/promotion/exec")) {
				exposures.add(req);
				answer.put("result", "OK");
			} else {
				boolean icon = path.equals("/promotion/icon");
				long since = req.optLong("lastModifiedTime");
				JSONArray list = new JSONArray();
				for (JSONObject p : promotions)
					if (icon == "icon".equals(p.optString("impressionType"))
							&& (icon || since == 0 || p.optLong("modifiedTime") > since))
						list.put(p);
				answer.put("promotionList", list);
			}
			reply(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			reply(ex, 400, new byte[0]);
		}
	}

	private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
