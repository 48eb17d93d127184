/*
 * Stand-in for the app's backend (the BFF and its car API), which can't be had here: a small HTTP
 * server on 127.0.0.1, at a free port, that computes each answer from the request, the data file
 * it ships (stubs/standin/backend/backend.json) and what clients have sent it (subscriptions).
 * The app reaches it through its own URL settings (BFF_URL, BFF_CAR_URL).
 */
package standin.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.io.File
import java.net.InetAddress

class BackendServer(dataFile: File = File("stubs/standin/backend/backend.json")) : Closeable {

    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = MockWebServer()
    private val gson = Gson()

    /** Subscribed ids by revision type name, and the revision at which each type last changed. */
    private val subscriptions = mutableMapOf<String, MutableSet<String>>()
    private val changedAt = mutableMapOf<String, Long>()
    private var revision = 0L

    /** The base URL, ending in "/". */
    val url: String get() = server.url("/").toString()

    /** Every request received, in order (method and path). */
    val requests = mutableListOf<String>()

    fun start(): BackendServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendServer) {
                requests += "${request.method} ${request.path}"
                answer(request)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    override fun close() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound()
        val path = url.pathSegments.filter { it.isNotEmpty() }
        return when {
            path == listOf("config") -> json(config())
            path == listOf("features") -> json(data["features"])
            path == listOf("services") -> json(services(url.queryParameter("parent_id")))
            path == listOf("stations") -> json(stations(url.queryParameterValues("ids").filterNotNull()))
            path.size == 2 && path[0] == "stations" -> service(path[1])?.let { json(localization(it)) } ?: notFound()
            path.size == 2 && path[0] == "settings" -> service(path[1])?.let { json(JsonObject()) } ?: notFound()
            path.size == 2 && path[0] == "play" -> service(path[1])?.let { json(playable(it)) } ?: notFound()
            path.size == 2 && path[0] == "subscriptions" -> subscribe(path[1], request)
            path == listOf("updates") -> json(updates(url.queryParameter("since")?.toLongOrNull() ?: 0L))
            path.size == 4 && path[0] == "users" && path[2] == "events" ->
                json(events(path[3], url.queryParameter("sync_key").orEmpty()))
            path.size == 3 && path[0] == "episodes" && path[2] == "duration" ->
                episode(path[1])?.let { json(JsonObject().apply { add("duration_ms", it["duration_ms"]) }) } ?: notFound()
            // Area J: a catch-up episode by id, from "catchup_episodes".
            path.size == 3 && path[0] == "catchup" && path[1] == "episodes" ->
                data.getAsJsonArray("catchup_episodes")?.map { it.asJsonObject }
                    ?.firstOrNull { it["id"].asString == path[2] }?.let { json(it) } ?: notFound()
            // Area M: a podcast episode's media link redirects to its audio file, which is served.
            path.size == 2 && path[0] == "media" -> episode(path[1])
                ?.let { MockResponse().setResponseCode(302).setHeader("Location", "${url.resolve("/files/${path[1]}.mp3")}") } ?: notFound()
            path.size == 2 && path[0] == "files" && path[1].endsWith(".mp3") -> episode(path[1].removeSuffix(".mp3"))
                ?.let { MockResponse().setHeader("Content-Type", "audio/mpeg").setBody("ID3") } ?: notFound()
            // Area A: the car API (BFF_CAR_URL points at /car/): its features and each feature's sections.
            path.size >= 2 && path[0] == "car" -> carPage(path.drop(1))
            // Area A: a station's live stream: a second of generated silence (16-bit mono PCM WAV).
            path.size == 2 && path[0] == "streams" -> service(path[1])?.let { wavSilence() } ?: notFound()
            else -> notFound()
        }
    }

    private fun config() = JsonObject().apply {
        add("herald", JsonObject().apply { addProperty("api_url", "${url}herald/") })
        add("features", data["features"])
    }

    private fun allServices(): List<JsonObject> = data.getAsJsonArray("services").map { it.asJsonObject }

    private fun service(universalId: String) = allServices().firstOrNull { it["universal_id"].asString == universalId }

    /** Root services (the brands) without parent_id, else the localisations of that brand. */
    private fun services(parentId: String?) = JsonArray().apply {
        allServices().filter { s ->
            if (parentId == null) !s.has("parent_universal_id") else s["parent_universal_id"]?.asString == parentId
        }.forEach { add(it) }
    }

    private fun localization(service: JsonObject) = JsonObject().apply {
        add("station", service["station"])
        add("features", service["features"] ?: JsonObject())
    }

    /** The stations of the given universal ids, or all of them. */
    private fun stations(ids: List<String>) = JsonObject().apply {
        add("stations", JsonArray().apply {
            allServices().filter { ids.isEmpty() || it["universal_id"].asString in ids }.forEach { s ->
                add(JsonObject().apply {
                    addProperty("parent_brand_id", s["parent_id"]?.asInt ?: s["id"].asInt)
                    add("config", JsonObject().apply { add("features", s["features"] ?: JsonObject()) })
                })
            }
        })
    }

    private fun playable(service: JsonObject) = JsonObject().apply {
        addProperty("type", "station")
        add("payload", JsonObject().apply {
            addProperty("stream_url", "${url}streams/${service["universal_id"].asString}")
            addProperty("brand_id", service["parent_universal_id"]?.asString ?: service["universal_id"].asString)
        })
    }

    private fun subscribe(type: String, request: RecordedRequest): MockResponse {
        val ids = gson.fromJson(request.body.readUtf8(), Array<String>::class.java).orEmpty()
        val set = subscriptions.getOrPut(type) { linkedSetOf() }
        val changed = when (request.method) {
            "POST" -> set.addAll(ids)
            "DELETE" -> set.removeAll(ids.toSet())
            else -> return MockResponse().setResponseCode(405)
        }
        if (changed) changedAt["${type}_SUBSCRIPTIONS"] = ++revision
        return json(JsonObject())
    }

    /** The whole list of each subscription type that changed after the given revision. */
    private fun updates(since: Long) = JsonObject().apply {
        addProperty("revision", revision)
        add("updates", JsonObject().apply {
            changedAt.filterValues { it > since }.keys.forEach { type ->
                val items = if (type.endsWith("_SUBSCRIPTIONS")) subscribedItems(type) else JsonArray()
                add(type, items)
            }
        })
    }

    private fun subscribedItems(type: String) = JsonArray().apply {
        val catalogue = data.getAsJsonArray(if (type.startsWith("SHOW")) "shows" else "podcasts")
        val ids = subscriptions[type.removeSuffix("_SUBSCRIPTIONS")].orEmpty()
        catalogue.map { it.asJsonObject }.filter { it["id"].asString in ids }.forEach { add(it) }
    }

    /** The events of a topic after the given sync key, which is the index of the last one sent. */
    private fun events(topic: String, syncKey: String): JsonObject {
        val all = data.getAsJsonObject("events")?.getAsJsonArray(topic) ?: JsonArray()
        val from = syncKey.toIntOrNull() ?: 0
        return JsonObject().apply {
            add("events", JsonArray().apply { all.drop(from).forEach { add(it) } })
            addProperty("sync_key", all.size().toString())
        }
    }

    private fun episode(id: String) = data.getAsJsonArray("podcasts")
        .flatMap { it.asJsonObject.getAsJsonArray("episodes") ?: JsonArray() }
        .map { it.asJsonObject }
        .firstOrNull { it["id"].asString == id }

    // Area A: the car features come from "car_features"; a feature's page is one section made of
    // the stations in "services": a list that plays each, and for "home-hub" a grid that also
    // opens the "live-radio" feature.
    private fun carPage(path: List<String>): MockResponse {
        val features = data.getAsJsonArray("car_features").map { it.asJsonObject }
        if (path == listOf("features")) return json(JsonArray().apply { features.forEach { add(it) } })
        val feature = features.firstOrNull { path.size == 2 && path[0] == "features" && it["slug"].asString == path[1] }
            ?: return notFound()
        val items = JsonArray().apply {
            allServices().forEach { s ->
                add(JsonObject().apply {
                    addProperty("type", "item")
                    addProperty("id", s["universal_id"].asString)
                    addProperty("title", s["name"].asString)
                    add("image", JsonObject().apply { addProperty("url", "${url}herald/${s["station"].asJsonObject["selector_logo"].asString}") })
                    add("primaryAction", carAction("play_stream", JsonObject().apply { addProperty("id", s["universal_id"].asString) }))
                })
            }
        }
        val grid = feature["slug"].asString == "home-hub"
        val content = JsonObject().apply {
            addProperty("type", if (grid) "grid" else "list")
            addProperty("title", feature["name"].asString)
            add("items", items)
            if (grid) add("primaryAction", carAction("navigate", JsonObject().apply {
                add("link", JsonObject().apply { addProperty("href", "features/live-radio") })
            }))
        }
        return json(JsonArray().apply {
            add(JsonObject().apply {
                addProperty("title", feature["name"].asString)
                add("content", JsonArray().apply { add(content) })
            })
        })
    }

    private fun wavSilence(rate: Int = 8000): MockResponse {
        val data = rate * 2
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }
        return MockResponse().setHeader("Content-Type", "audio/wav")
            .setBody(okio.Buffer().write(header.array()).write(ByteArray(data)))
    }

    private fun carAction(type: String, payload: JsonObject) = JsonObject().apply {
        addProperty("type", type)
        add("payload", payload)
    }

    private fun json(body: JsonElement?) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body ?: JsonObject()))

    private fun notFound() = MockResponse().setResponseCode(404)
}
