/*
 * Stand-in for the lesson signalling server (socket.io) that the live lesson, the AI lesson and the
 * public-lesson chat connect to (com/zenvevio/lib/signal, com/zenvevio/lib/lesson/socket,
 * currentlesson). The HTTP stand-in hands out its address from the load-balancing calls.
 * A connection joins the room named by its lessonUID query field; "join" is answered with the room's
 * users and clients; what a member emits is relayed to the rest of the room ("emit to mobile" to the
 * members with that mobile, "emit on self" back to the sender). The teacher's side is a virtual
 * member: its events go into a room through sendToRoom (the HTTP stand-in's POST /standin/teacher).
 * The public-lesson chat (query token and roomId) gets "init" with the room's chat history, and each
 * "chat" message is stamped with its sender and sent to the whole room.
 */
package standin.signal;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public final class SignalServer {

    private static final Logger LOG = Logger.getLogger("standin.signal");
    /** Events the app's socket code emits (besides join and the two addressed forms). */
    private static final String[] RELAYED = {"chat message", "client graph ability", "get stars", "get zmg",
            "lesson end", "open ppt doc", "close ppt doc", "send device", "set state", "tencent push stream",
            "whiteboard data", "whiteboard page", "zmg", "ScreenShot", "give good", "operation notify"};
    private static final Object[] NO_ARGS = new Object[0];

    private final SocketIOServer server;
    private final int port;
    private final ObjectMapper mapper = new ObjectMapper();
    /** room -> virtual members (the teacher side): mobile -> {id, mobile, role, name} */
    private final Map<String, Map<String, Map<String, Object>>> virtualMembers = new ConcurrentHashMap<>();
    /** Chat tokens handed out by the HTTP stand-in: token -> {mobile, name, role}. */
    private final Map<String, Map<String, String>> chatTokens = new ConcurrentHashMap<>();
    /** room -> chat history ({user, data, timeLine}). */
    private final Map<String, List<Map<String, Object>>> chatLogs = new ConcurrentHashMap<>();
    /** room -> events its server side sends to each member that connects (the AI lesson's AI teacher): event -> payload. */
    private final Map<String, Map<String, Object>> onConnectEvents = new ConcurrentHashMap<>();
    /** Every event a member sent: {room, mobile, event, args}. */
    private final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();

    private SignalServer(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(this::onConnect);
        server.addDisconnectListener(this::onDisconnect);
        server.addMultiTypeEventListener("join", (MultiTypeEventListener) this::onJoin, Object.class);
        server.addMultiTypeEventListener("emit to mobile", (client, args, ack) -> {
            Map<?, ?> msg = asMap(args.size() > 0 ? args.get(0) : null);
            record(client, "emit to mobile", args);
            for (SocketIOClient c : room(client).getClients()) {
                if (String.valueOf(msg.get("mobile")).equals(attr(c, "mobile"))) {
                    c.sendEvent(String.valueOf(msg.get("name")), msg.get("data"));
                }
            }
            answer(ack);
        }, Object.class);
        server.addMultiTypeEventListener("emit on self", (client, args, ack) -> {
            Map<?, ?> msg = asMap(args.size() > 0 ? args.get(0) : null);
            record(client, "emit on self", args);
            client.sendEvent(String.valueOf(msg.get("name")), msg.get("data"));
            answer(ack);
        }, Object.class);
        server.addMultiTypeEventListener("chat", (client, args, ack) -> {
            Map<?, ?> msg = asMap(args.size() > 0 ? args.get(0) : null);
            record(client, "chat", args);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", attr(client, "mobile"));
            user.put("role", attr(client, "role"));
            user.put("nickname", attr(client, "name"));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("user", user);
            content.put("data", msg.get("data"));
            content.put("timeLine", msg.get("timeLine"));
            chatLogs.computeIfAbsent(attr(client, "room"), k -> new CopyOnWriteArrayList<>()).add(content);
            room(client).sendEvent("chat", content);
            answer(ack);
        }, Object.class);
        for (final String event : RELAYED) {
            server.addMultiTypeEventListener(event, (client, args, ack) -> {
                record(client, event, args);
                room(client).sendEvent(event, client, toArray(args));
                answer(ack);
            }, Object.class, Object.class, Object.class, Object.class);
        }
    }

    /** Starts on the given port (0 picks a free one). */
    public static SignalServer start(int port) {
        SignalServer s = new SignalServer(port > 0 ? port : freePort());
        s.server.start();
        LOG.info("signalling stand-in on " + s.url());
        return s;
    }

    public void stop() {
        server.stop();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Lets a public-lesson chat connection with this token in as that user. */
    public void addChatToken(String token, String mobile, String name, String role) {
        Map<String, String> who = new LinkedHashMap<>();
        who.put("mobile", mobile);
        who.put("name", name);
        who.put("role", role);
        chatTokens.put(token, who);
    }

    /** Puts a member that has no socket (the teacher) into a room; it shows in the join answer. */
    public void addVirtualMember(String room, String mobile, String role, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", role + "-" + mobile);
        m.put("mobile", mobile);
        m.put("role", role);
        m.put("name", name);
        virtualMembers.computeIfAbsent(room, k -> new ConcurrentHashMap<>()).put(mobile, m);
    }

    /** Has the room's server side send this event to each member that connects to the room. */
    public void sendOnConnect(String room, String event, Object payload) {
        onConnectEvents.computeIfAbsent(room, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(event, payload);
    }

    /**
     * Sends an event to every member of a room, as the teacher's side would. A JSON array payload
     * gives the event's arguments; any other JSON value is its single argument; empty sends none.
     * Returns how many sockets got it.
     */
    public int sendToRoom(String room, String event, String payloadJson) throws IOException {
        Object[] args = NO_ARGS;
        if (payloadJson != null && !payloadJson.trim().isEmpty()) {
            Object payload = mapper.readValue(payloadJson, Object.class);
            args = payload instanceof List ? ((List<?>) payload).toArray() : new Object[]{payload};
        }
        server.getRoomOperations(room).sendEvent(event, args);
        LOG.info("teacher event '" + event + "' to room " + room + ": " + payloadJson);
        return server.getRoomOperations(room).getClients().size();
    }

    /** The members with a socket in a room: {id, mobile, role, name}. */
    public List<Map<String, Object>> members(String room) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (SocketIOClient c : server.getRoomOperations(room).getClients()) {
            list.add(member(c));
        }
        return list;
    }

    /** What members sent, oldest first: {room, mobile, event, args}. */
    public List<Map<String, Object>> received() {
        return Collections.unmodifiableList(received);
    }

    private void onConnect(SocketIOClient client) {
        HandshakeData hs = client.getHandshakeData();
        for (String key : new String[]{"name", "mobile", "role", "gender", "clientVersion", "lessonType",
                "channel", "userid", "userId", "lessonId", "sourceType", "token"}) {
            String v = hs.getSingleUrlParam(key);
            if (v != null) {
                client.set(key, v);
            }
        }
        Map<String, String> chatUser = chatTokens.get(String.valueOf(hs.getSingleUrlParam("token")));
        if (chatUser != null) {
            for (Map.Entry<String, String> e : chatUser.entrySet()) {
                client.set(e.getKey(), e.getValue());
            }
        }
        String room = hs.getSingleUrlParam("lessonUID");
        if (room == null) {
            room = hs.getSingleUrlParam("roomId");
        }
        client.set("room", room == null ? "" : room);
        client.joinRoom(attr(client, "room"));
        if (hs.getSingleUrlParam("roomId") != null) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("content", chatLogs.getOrDefault(attr(client, "room"), Collections.emptyList()));
            Map<String, Object> me = new LinkedHashMap<>();
            me.put("id", attr(client, "mobile"));
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("chatLog", log);
            init.put("me", me);
            client.sendEvent("init", init);
        }
        Map<String, Object> who = member(client);
        who.put("socketId", client.getSessionId().toString());
        who.put("gender", attr(client, "gender"));
        who.put("clientVersion", attr(client, "clientVersion"));
        room(client).sendEvent("user connect", who);
        LOG.info("connect " + who + " room " + attr(client, "room"));
        for (Map.Entry<String, Object> e : onConnectEvents.getOrDefault(attr(client, "room"), Collections.emptyMap()).entrySet()) {
            client.sendEvent(e.getKey(), e.getValue());
        }
    }

    private void onDisconnect(SocketIOClient client) {
        Map<String, Object> who = member(client);
        room(client).sendEvent("user leave room", client, who);
        who.put("socketId", client.getSessionId().toString());
        room(client).sendEvent("user disconnect", client, who);
    }

    private void onJoin(SocketIOClient client, MultiTypeArgs args, AckRequest ack) {
        record(client, "join", args);
        List<Map<String, Object>> users = new ArrayList<>();
        Map<String, Object> clients = new LinkedHashMap<>();
        Map<String, Map<String, Object>> virtual = virtualMembers.get(attr(client, "room"));
        if (virtual != null) {
            users.addAll(virtual.values());
        }
        for (Map<String, Object> m : users) {
            clients.put(String.valueOf(m.get("id")), avState());
        }
        for (SocketIOClient c : room(client).getClients()) {
            Map<String, Object> m = member(c);
            users.add(m);
            clients.put(String.valueOf(m.get("id")), avState());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("users", users);
        result.put("clients", clients);
        if (ack.isAckRequested()) {
            ack.sendAckData("ok", result);
        }
        room(client).sendEvent("user join room", client, member(client));
    }

    private static Map<String, Object> avState() {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("audio", true);
        state.put("video", true);
        state.put("screen", false);
        return state;
    }

    private Map<String, Object> member(SocketIOClient c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.getSessionId().toString());
        m.put("mobile", attr(c, "mobile"));
        m.put("role", attr(c, "role"));
        m.put("name", attr(c, "name"));
        return m;
    }

    private com.corundumstudio.socketio.BroadcastOperations room(SocketIOClient c) {
        return server.getRoomOperations(attr(c, "room"));
    }

    private void record(SocketIOClient client, String event, MultiTypeArgs args) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("room", attr(client, "room"));
        r.put("mobile", attr(client, "mobile"));
        r.put("event", event);
        r.put("args", new ArrayList<>(toList(args)));
        received.add(r);
    }

    private static void answer(AckRequest ack) {
        if (ack.isAckRequested()) {
            ack.sendAckData();
        }
    }

    private static String attr(SocketIOClient c, String key) {
        Object v = c.get(key);
        return v == null ? "" : v.toString();
    }

    private static Map<?, ?> asMap(Object o) {
        return o instanceof Map ? (Map<?, ?>) o : Collections.emptyMap();
    }

    private static List<Object> toList(MultiTypeArgs args) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            list.add(args.get(i));
        }
        return list;
    }

    private static Object[] toArray(MultiTypeArgs args) {
        return toList(args).toArray();
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
