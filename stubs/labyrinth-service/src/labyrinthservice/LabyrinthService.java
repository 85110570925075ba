// Stand-in for the map web service that the game calls at labyrinth.example:8009, a game server
// that can't be had here: a small HTTP server answering from the level files in one folder.
package labyrinthservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * GET /LabyrinthService/labyrinths/levels: the level names, '#'-joined.
 * GET /LabyrinthService/labyrinths/labyrinth/NAME: "NAME#<rows>x<columns>#row#row#...", or 404.
 * A level is a file NAME.txt of rows of 0 (open), 1 (wall), s (start) and x (exit), read when asked.
 * Run on its own: java stubs/labyrinth-service/src/labyrinthservice/LabyrinthService.java [levels folder]
 */
public class LabyrinthService {
	public static final int PORT = 8009;
	public static final Path LEVELS = Paths.get("stubs", "labyrinth-service", "levels");
	private static final String BASE = "/LabyrinthService/labyrinths/";
	private static final String LEVEL = "labyrinth/";
	private static final String SUFFIX = ".txt";

	private final Path levels;
	private final HttpServer server;

	public LabyrinthService(Path levels, int port) throws IOException {
		this.levels = levels;
		this.server = HttpServer.create(new InetSocketAddress(port), 0);
		this.server.createContext(BASE, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(BASE.length());
		String body = null;
		if (path.equals("levels")) {
			body = String.join("#", levelNames());
		} else if (path.startsWith(LEVEL) && levelNames().contains(path.substring(LEVEL.length()))) {
			body = level(path.substring(LEVEL.length()));
		}
		byte[] bytes = (body == null ? "No such level" : body).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private List<String> levelNames() throws IOException {
		try (Stream<Path> files = Files.list(levels)) {
			return files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(SUFFIX))
					.map(name -> name.substring(0, name.length() - SUFFIX.length())).sorted().collect(Collectors.toList());
		}
	}

	private String level(String name) throws IOException {
		List<String> rows = Files.readAllLines(levels.resolve(name + SUFFIX)).stream().map(String::trim)
				.filter(row -> !row.isEmpty()).collect(Collectors.toList());
		return name + "#" + rows.size() + "x" + rows.get(0).length() + "#" + String.join("#", rows);
	}

	public static void main(String[] args) throws IOException {
		Path folder = args.length > 0 ? Paths.get(args[0]) : LEVELS;
		new LabyrinthService(folder, PORT).start();
		System.out.println("Labyrinth service on port " + PORT + ", levels from " + folder.toAbsolutePath());
	}
}
