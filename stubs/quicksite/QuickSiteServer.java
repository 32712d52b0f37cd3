package quicksite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * Stand-in for the quick-site info server, whose maker's service can't be had. It answers what
 * GridFetcher asks, working it out from the request alone:
 * GET /DefineGrid/index?u=URL-safe-Base64(site url)&vga=W*H gives
 * {"errno":0,"data":{"n":name,"u":icon url,"rgb":"#RRGGBB"}}, the name being the first word of the
 * site's host (after "www.") and the colour one computed from the host; the icon url,
 * GET /DefineGrid/icon?rgb=RRGGBB, gives a 48x48 PNG of that colour. A bad request gets errno 1.
 * Run: java stubs/quicksite/QuickSiteServer.java [port] (default 8090).
 */
public final class QuickSiteServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/DefineGrid/index", QuickSiteServer::info);
        server.createContext("/DefineGrid/icon", QuickSiteServer::icon);
        server.start();
        return server;
    }

    private static void info(HttpExchange exchange) throws IOException {
        String answer = "{\"errno\":1}";
        try {
            String site = new String(Base64.getUrlDecoder().decode(param(exchange, "u")), StandardCharsets.UTF_8);
            String host = URI.create(site).getHost().replaceFirst("^www\\.", "");
            String name = Character.toUpperCase(host.charAt(0)) + host.substring(1).split("\\.")[0];
            String rgb = String.format("%06X", host.hashCode() & 0xFFFFFF);
            String icon = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/DefineGrid/icon?rgb=" + rgb;
            answer = "{\"errno\":0,\"data\":{\"n\":\"" + name + "\",\"u\":\"" + icon + "\",\"rgb\":\"#" + rgb + "\"}}";
        } catch (RuntimeException e) {
            // A missing or undecodable u, or a url without a host, keeps errno 1.
        }
        send(exchange, answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void icon(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(param(exchange, "rgb"), 16);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, png.toByteArray());
    }

    /** The value of a query parameter as sent (Base64's '=' padding included), or "". */
    private static String param(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("Quick-site stand-in on http://127.0.0.1:" + port);
    }
}
