// Stand-in for the tournament web API, which can't be reached from here. It serves the tournament
// and games of tournament-data.json beside it and stores quick-score updates in memory; every
// answer is computed from that data and from what was sent.
package tournamentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TournamentApiStandIn
{
	private final HttpServer	mServer;
	private final JsonObject	mData;

	private TournamentApiStandIn(int port) throws IOException
	{
		mData = JsonParser.parseReader(new InputStreamReader(
			TournamentApiStandIn.class.getResourceAsStream("tournament-data.json"),
			StandardCharsets.UTF_8)).getAsJsonObject();
		mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		mServer.createContext("/", this::handle);
	}

	/** Serves on localhost at the port until stop(). */
	public static TournamentApiStandIn start(int port) throws IOException
	{
		TournamentApiStandIn api = new TournamentApiStandIn(port);
		api.mServer.start();
		return api;
	}

	public void stop()
	{
		mServer.stop(0);
	}

	/** The game as stored now, or null. */
	public synchronized JsonObject game(String id)
	{
		for(JsonElement game : mData.getAsJsonArray("games"))
		{
			if(id.equals(game.getAsJsonObject().get("id").getAsString()))
			{
				return game.getAsJsonObject();
			}
		}
		return null;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		String method = exchange.getRequestMethod();
		JsonObject tournament = mData.getAsJsonObject("tournament");
		boolean ours = path.length > 1 && path[1].equals(tournament.get("id").getAsString());
		if("GET".equals(method) && path[0].equals("tournaments") && ours && path.length == 2)
		{
			answer(exchange, 200, array(tournament));
		}
		else if("GET".equals(method) && path[0].equals("tournaments") && ours && path.length == 3
			&& path[2].equals("games"))
		{
			answer(exchange, 200, mData.getAsJsonArray("games"));
		}
		else if("PUT".equals(method) && path.length == 3 && path[0].equals("games")
			&& path[2].equals("quick_score") && game(path[1]) != null)
		{
			String token = "Token " + mData.get("token").getAsString();
			if(!token.equals(exchange.getRequestHeaders().getFirst("Authorization")))
			{
				answer(exchange, 401, error("not a scorekeeper"));
				return;
			}
			JsonObject update = JsonParser.parseReader(new InputStreamReader(
				exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			answer(exchange, 200, array(quickScore(game(path[1]), update)));
		}
		else
		{
			answer(exchange, 404, error("no such resource"));
		}
	}

	/** Stores the update's status and its scores, keyed by team id, on the game. */
	private static JsonObject quickScore(JsonObject game, JsonObject update)
	{
		game.add("status", update.get("status"));
		JsonArray scores = game.getAsJsonObject("scores").getAsJsonArray("scores");
		for(Map.Entry<String, JsonElement> sent : update.getAsJsonObject("scores").entrySet())
		{
			JsonObject score = null;
			for(JsonElement stored : scores)
			{
				if(sent.getKey().equals(stored.getAsJsonObject().get("team_id").getAsString()))
				{
					score = stored.getAsJsonObject();
				}
			}
			if(score == null)
			{
				score = new JsonObject();
				score.addProperty("team_id", sent.getKey());
				scores.add(score);
			}
			score.addProperty("score", sent.getValue().getAsString());
		}
		JsonObject response = new JsonObject();
		response.add("id", game.get("id"));
		response.add("status", game.get("status"));
		return response;
	}

	private static JsonArray array(JsonElement element)
	{
		JsonArray array = new JsonArray();
		array.add(element);
		return array;
	}

	private static JsonObject error(String message)
	{
		JsonObject error = new JsonObject();
		error.addProperty("error", message);
		return error;
	}

	private static void answer(HttpExchange exchange, int code, JsonElement body) throws IOException
	{
		byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length);
		try(OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
