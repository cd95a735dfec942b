package chatbackend;

import static org.junit.Assert.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;

public class ChatBackendTest {
    private final HttpClient http = HttpClient.newHttpClient();

    private HttpResponse<String> call(String method, String url, String jwt, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (jwt != null) b.header("Authorization", "Bearer " + jwt);
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void messageToANewConversationIsRefusedThenStoredAfterCreationAndListedWithItsStatus() throws Exception {
        ChatBackend backend = ChatBackend.start(0);
        try {
            String base = "http://127.0.0.1:" + backend.port() + "/";
            String jwt = (String) Json.parseObject(call("POST", base + "authorization/token", null,
                    "{\"orgId\":\"org-standin-0001\",\"developerName\":\"Support_Chat\"}").body()).get("jwt");
            String conversationId = UUID.randomUUID().toString();
            String message = "{\"id\":\"m-1\",\"staticContent\":{\"formatType\":\"Text\",\"text\":\"hello\"}}";

            assertEquals(403, call("POST", base + "message/v1/conversation/" + conversationId, jwt, message).statusCode());
            assertEquals(201, call("POST", base + "conversation/v1", jwt, "{\"conversationId\":\"" + conversationId + "\"}").statusCode());
            assertEquals(202, call("POST", base + "message/v1/conversation/" + conversationId, jwt, message).statusCode());

            HttpResponse<String> listed = call("GET", base + "entries/v1/conversation/" + conversationId + "?limit=10&direction=Descending", jwt, null);
            List<Object> entries = (List<Object>) Json.parseObject(listed.body()).get("entries");
            assertEquals(1, entries.size());
            Map<String, Object> entry = (Map<String, Object>) entries.get(0);
            assertEquals("m-1", entry.get("entryId"));
            assertEquals("Sent", entry.get("status"));
            Map<String, Object> sent = (Map<String, Object>) ((Map<String, Object>) entry.get("payload")).get("abstractMessage");
            assertEquals("hello", ((Map<String, Object>) sent.get("staticContent")).get("text"));
        } finally {
            backend.stop();
        }
    }
}
