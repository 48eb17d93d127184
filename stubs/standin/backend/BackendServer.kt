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
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.WebSocket
import okhttp3.WebSocketListener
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
    private val showFollowedAt = mutableMapOf<String, Long>()
    private var revision = 0L

    /** The base URL, ending in "/". */
    val url: String get() = server.url("/").toString()

    /** When the server started: a station's live video is made from then on. */
    private val startedAt = System.currentTimeMillis()

    /** Every request received, in order (method and path). */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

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

    // The server stops listening at once; a connection that the app still holds open (its now-playing
    // socket) may outlast the wait for its end, which is not the caller's concern.
    override fun close() {
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return notFound()
        val path = url.pathSegments.filter { it.isNotEmpty() }
        return when {
            path == listOf("config") -> json(config())
            path == listOf("features") -> json(features())
            // The brand hub: the brands of the asked stations and the now-playing socket's URL,
            // where a client subscribes to stations and gets what each plays (nowPlaying).
            path == listOf("brandhub") -> json(brandHub(url.queryParameterValues("station_ids").mapNotNull { it?.toIntOrNull() }))
            // The socket opens after a network's delay, as a remote server's does.
            path == listOf("now-playing") -> MockResponse().withWebSocketUpgrade(nowPlayingSocket).also { Thread.sleep(200) }
            path == listOf("services") -> json(services(url.queryParameter("parent_id")))
            path == listOf("stations") -> json(stations(url.queryParameterValues("ids").filterNotNull()))
            // MyRadio. A brand named in "myradio.brands" has the MyRadio feature in its
            // localization, its API under /myradio/. A station's playlist leaves out the items that the
            // session (the listener's hash) voted down or skipped and the live station's upcoming tracks.
            path.size == 2 && path[0] == "stations" && myRadioBrand(path[1]) != null ->
                service(path[1])?.let { json(myRadioLocalization(it, myRadioBrand(path[1])!!)) } ?: notFound()
            path.size == 3 && path[0] == "myradio" && path[1] == "stations" && request.method == "POST" -> myRadioStation(path[2], request)
            path == listOf("myradio", "events") && request.method == "POST" -> myRadioEvent(request)
            path == listOf("myradio", "gigya") && request.method == "POST" -> json(JsonObject())
            path.size == 2 && path[0] == "stations" -> service(path[1])?.let { json(localization(it)) } ?: notFound()
            // The track API (the localisations' track_api_url): a track's details by its id.
            path.size == 2 && path[0] == "tracks" -> track(path[1])?.let { json(it) } ?: notFound()
            path.size == 2 && path[0] == "settings" -> service(path[1])?.let { json(JsonObject()) } ?: notFound()
            path.size == 2 && path[0] == "play" -> service(path[1])?.let { json(playable(it)) } ?: notFound()
            path.size == 2 && path[0] == "subscriptions" -> subscribe(path[1], request)
            path == listOf("updates") -> json(updates(url.queryParameter("since")?.toLongOrNull() ?: 0L))
            path.size == 4 && path[0] == "users" && path[2] == "events" ->
                json(events(path[3], url.queryParameter("sync_key").orEmpty()))
            path.size == 3 && path[0] == "episodes" && path[2] == "duration" ->
                episode(path[1])?.let { json(JsonObject().apply { add("duration_ms", it["duration_ms"]) }) } ?: notFound()
            // A catch-up episode by id, from "catchup_episodes".
            path.size == 3 && path[0] == "catchup" && path[1] == "episodes" -> catchUpEpisode(path[2])?.let { json(it) } ?: notFound()
            // A podcast episode's media link redirects to its audio file, which is served.
            path.size == 2 && path[0] == "media" -> (episode(path[1]) ?: catchUpEpisode(path[1]))
                ?.let { MockResponse().setResponseCode(302).setHeader("Location", "${url.resolve("/files/${path[1]}.mp3")}") } ?: notFound()
            path.size == 2 && path[0] == "files" && path[1].endsWith(".mp3") -> path[1].removeSuffix(".mp3").let { episode(it) ?: catchUpEpisode(it) }
                ?.let { wavSilence() } ?: notFound()
            // An on-demand video's file (from "videos"): the picture is left out, its sound is a second of generated silence.
            path.size == 2 && path[0] == "files" && data.getAsJsonArray("videos")?.any { it.asJsonObject["url"].asString == "files/${path[1]}" } == true -> wavSilence()
            // A station's live stream: twenty minutes of generated silence (16-bit mono PCM WAV), so that it
            // still plays when a sleep timer's time has passed, announcing the tracks that the station
            // plays now and next; a station whose data gives a "stream_status" is answered with that status.
            path.size == 2 && path[0] == "streams" -> service(path[1])?.let { station ->
                station["stream_status"]?.let { MockResponse().setResponseCode(it.asInt) }
                    ?: wavSilence(rate = 4000, seconds = 20 * 60, tracks = playingOn(station)?.let { listOf(it["now_playing"]) + it.getAsJsonArray("up_next") }.orEmpty())
            } ?: notFound()
            // A show's restart (HLS): its media playlist, from the show's start, of ten-second fragmented MP4
            // segments of silence (16-bit mono PCM, which plays with no decoder), their init segment and each segment.
            // A station's live video (HLS, its picture left out): a live playlist of the same segments, the last
            // three made since the server started, which the player fetches again as the window moves on.
            path.size == 3 && path[0] == "streams" && service(path[1]) != null -> when {
                path[2] == "restart.m3u8" -> hlsPlaylist(0, RESTART_SEGMENTS, ended = true)
                path[2] == "live.m3u8" -> hlsPlaylist(((System.currentTimeMillis() - startedAt) / 10_000).toInt(), 3, ended = false)
                path[2] == "init.mp4" -> MockResponse().setBody(okio.Buffer().write(restartInit()))
                else -> path[2].removeSuffix(".m4s").toIntOrNull()?.takeIf { it >= 0 }
                    ?.let { MockResponse().setBody(okio.Buffer().write(restartSegment(it))) } ?: notFound()
            }
            // The images named by the data (under the Herald URL, which is also the base image URL).
            path.size > 1 && path[0] == "herald" && path.last().endsWith(".png") -> image(path.drop(1).joinToString("/"))
            // The in-audio ad server's session events (DAX sonar): a start or an end of one
            // listener's session; anything else is a bad request.
            path == listOf("sonar") -> if (url.queryParameter("event") in setOf("start", "end") &&
                !url.queryParameter("listenerid").isNullOrEmpty()) MockResponse().setResponseCode(204) else MockResponse().setResponseCode(400)
            // The audiences a listener can pick ("audiences") and the account's settings,
            // whether Alexa linking is offered and the account linked ("account_settings").
            path == listOf("audiences") -> json(data["audiences"])
            path == listOf("settings") -> json(data["account_settings"])
            // The car API (BFF_CAR_URL points at /car/): its features and each feature's sections.
            path.size >= 2 && path[0] == "car" -> carPage(path.drop(1))
            // A station's schedule, its daily shows dated within the requested from/to.
            path.size == 2 && path[0] == "schedule" -> data.getAsJsonObject("schedules")?.getAsJsonArray(path[1])
                ?.let { json(schedule(it, url.queryParameter("from"), url.queryParameter("to"))) } ?: notFound()
            // A playlist by the id that its link ends with, from "playlists".
            path.size == 2 && path[0] == "playlists" -> playlist(path[1])?.deepCopy()?.apply {
                get("stream_url")?.let { addProperty("stream_url", "${server.url("/" + it.asString)}") }
                add("features", localizedFeatures(this))
            }?.let { json(it) } ?: notFound()
            // A playlist's stream: its tracks announced from the one after the last fetch's (a skip fetches it anew).
            path.size == 3 && path[0] == "playlists" && path[2] == "stream" -> playlist(path[1])?.getAsJsonArray("tracks")?.let { tracks ->
                val first = playlistFetches.merge(path[1], 1, Int::plus)!! - 1
                wavSilence(rate = 4000, seconds = 20 * 60, tracks = List(tracks.size()) { tracks[(first + it) % tracks.size()] })
            } ?: notFound()
            // The catch-up schedule, from "catchup_schedule": the brands that have catch-up,
            // then one brand's days with their episodes (from "catchup_episodes"); an episode by the
            // href that the app's CatchUpEpisode names; a podcast episode with its show (next episode).
            path == listOf("catchup", "schedule") -> json(JsonObject().apply {
                add("brands", JsonArray().apply {
                    catchUpSchedule().forEach { brand ->
                        add(JsonObject().apply {
                            add("brand_id", brand["brand_id"])
                            addProperty("logo_url", "${url.resolve("/herald/" + brand["logo_url"].asString)}")
                        })
                    }
                })
            })
            // A podcast episode by id or by its "/episodes/{id}" link, with its show.
            path.size == 2 && path[0] == "episodes" -> podcastEpisode(path[1])?.let { json(it) } ?: notFound()
            path.size == 3 && path[0] == "schedules" && path[1] == "episodes" -> catchUpEpisode(path[2])?.let { json(it) } ?: notFound()
            path.size == 3 && path[0] == "catchup" && path[1] == "schedule" ->
                catchUpSchedule().firstOrNull { it["brand_id"].asString == path[2] }?.let { brand -> json(brandSchedule(brand)) } ?: notFound()
            // Home feed, weather: pages of blocks, the blocks fetched by identifier, weather towns.
            path.size == 1 && data.getAsJsonObject("pages")?.has(path[0]) == true -> json(page(path[0], request))
            path.size == 3 && path[0] == "pages" && path[1] == "brand-hub" -> allServices()
                .firstOrNull { !it.has("parent_universal_id") && it["id"].asString == path[2] }
                ?.let { json(page("brand-hub", request, it)) } ?: notFound()
            path == listOf("blocks") && request.method == "POST" -> json(blockGroups(request))
            path == listOf("weather", "locations") -> json(weatherLocations(url.queryParameter("query").orEmpty()))
            // Universal links: the app's web addresses (deep links, pushes and in-app messages).
            path == listOf("universal-links") -> universalLink(url.queryParameter("url").orEmpty())
            path == listOf("radio-selection") -> radioSelection(request)
            path == listOf("account") && request.method == "DELETE" -> deleteAccount(request)
            // An on-demand video by the id that its link ends with, from "videos"; its stream
            // and image paths are given on this server.
            path.size == 2 && path[0] == "videos" -> data.getAsJsonArray("videos")?.map { it.asJsonObject }
                ?.firstOrNull { it["id"].asString == path[1] }?.deepCopy()?.apply {
                    addProperty("url", "${url.resolve("/" + get("url").asString)}")
                    getAsJsonObject("image").addProperty("url", "${url.resolve("/" + getAsJsonObject("image")["url"].asString)}")
                }?.let { json(it) } ?: notFound()
            // The podcasts whose title holds the query, ignoring case; a list of items ("see all") by id.
            path == listOf("podcasts", "search") -> json(JsonArray().apply {
                val query = url.queryParameter("query").orEmpty()
                data.getAsJsonArray("podcasts").map { it.asJsonObject }
                    .filter { query.isNotBlank() && it["title"].asString.contains(query, true) }.forEach { add(podcastItem(it)) }
            })
            // An article by id, from "articles": a plain HTML page of its title and body.
            path.size == 2 && path[0] == "articles" -> data.getAsJsonArray("articles")?.map { it.asJsonObject }
                ?.firstOrNull { it["id"].asString == path[1] }?.let { article(it) } ?: notFound()
            path.size == 2 && path[0] == "lists" -> data.getAsJsonArray("lists")?.map { it.asJsonObject }
                ?.firstOrNull { it["id"].asString == path[1] }?.let { json(itemList(it)) } ?: notFound()
            // A podcast show with its episodes, by the id that its link ("/podcasts/{id}") ends with.
            path.size == 2 && path[0] == "podcasts" -> data.getAsJsonArray("podcasts").map { it.asJsonObject }
                .firstOrNull { it["id"].asString == path[1] }?.deepCopy()?.apply {
                    add("episodes", JsonArray().apply { getAsJsonArray("episodes")?.forEach { add(onServer(servedEpisode(it.asJsonObject))) } })
                }?.let { json(it) } ?: notFound()
            else -> notFound()
        }
    }

    private fun brandHub(stationIds: List<Int>) = JsonObject().apply {
        add("brands", JsonArray().apply {
            allServices().filter { it["id"].asInt in stationIds }.forEach { s ->
                val brand = allServices().first { it["id"].asInt == (s["parent_id"]?.asInt ?: s["id"].asInt) }
                add(JsonObject().apply {
                    add("brand_id", brand["id"])
                    add("brand_name", brand["name"])
                    addProperty("logo_url", "${url}herald/${brand["station"].asJsonObject["selector_logo"].asString}")
                    add("theme", brand["theme"])
                    add("station_id", s["id"])
                })
            }
        })
        addProperty("now_playing_url", url.replaceFirst("http", "ws") + "now-playing")
    }

    /**
     * The now-playing socket: each "subscribe" action is answered with what the station plays now,
     * from "now_playing" of its service, else of its brand: its tracks, its live video and the show
     * on air by its daily shows (restartable from its start).
     */
    private val nowPlayingSocket = object : WebSocketListener() {
        // A client's close is answered with a close, which ends the connection on both sides.
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("actions").map { it.asJsonObject }
                .filter { it["action"].asString == "subscribe" }
                .forEach { action -> nowPlaying(action["station_id"].asInt)?.let { webSocket.send(it.toString()) } }
        }
    }

    private fun nowPlaying(stationId: Int): JsonObject? = synchronized(this) {
        val station = allServices().firstOrNull { it["id"].asInt == stationId } ?: return null
        val playing = playingOn(station)?.deepCopy() ?: JsonObject()
        val now = System.currentTimeMillis()
        val onAir = playing.remove("shows")?.asJsonArray
            ?.let { schedule(it, iso.format(java.util.Date(now)), iso.format(java.util.Date(now + 1000))) }?.firstOrNull()?.asJsonObject
        return playing.apply {
            addProperty("station_id", stationId)
            onAir?.let { show ->
                val restart = "${url}streams/${station["universal_id"].asString}/restart.m3u8?show=${show["universal_id"].asString}"
                add("current_show", show.apply {
                    addProperty("artwork_url", "${url}herald/${show["artwork_url"].asString}")
                    addProperty("live_restart_url_sd", restart)
                    addProperty("live_restart_url_hd", "$restart&hd=true")
                })
            }
            getAsJsonObject("go_live")?.getAsJsonObject("link")?.let { it.addProperty("href", url + it["href"].asString) }
        }
    }

    /** What the data says a station plays ("now_playing" of its service, else of its brand). */
    private fun playingOn(station: JsonObject): JsonObject? {
        val brand = allServices().first { it["id"].asInt == (station["parent_id"]?.asInt ?: station["id"].asInt) }
        return data.getAsJsonObject("now_playing")?.let { it[station["universal_id"].asString] ?: it[brand["universal_id"].asString] }?.asJsonObject
    }

    private fun playlist(id: String) = data.getAsJsonArray("playlists")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == id }

    /** How many times each playlist's stream was fetched. */
    private val playlistFetches = mutableMapOf<String, Int>()

    /** A podcast as lists show it, its picture on this server. */
    private fun podcastItem(podcast: JsonObject) = JsonObject().apply {
        listOf("id", "title", "author", "link").forEach { add(it, podcast[it]) }
        addProperty("image_url", "${server.url("/" + podcast["image_url"].asString)}")
    }

    /** A list's title and its podcasts, in the list's order, as items (the author as description). */
    private fun itemList(list: JsonObject) = JsonObject().apply {
        add("title", list["title"])
        add("items", JsonArray().apply {
            list.getAsJsonArray("podcasts").mapNotNull { id -> data.getAsJsonArray("podcasts").map { it.asJsonObject }
                .firstOrNull { it["id"] == id } }.forEach { add(podcastItem(it).apply { add("description", remove("author")) }) }
        })
    }

    /**
     * What a web address of the app opens, as UniversalLinkInfo declares it (the link, the tab it
     * prefers and the flag expression that enables it): a path that "universal_links" lists
     * answers its entry; a station's address (its universal id as the first path segment) opens
     * its brand's live link in the radio tab.
     */
    private fun universalLink(address: String): MockResponse {
        val path = address.toHttpUrlOrNull()?.encodedPath?.trim('/') ?: return notFound()
        data.getAsJsonObject("universal_links")?.get(path)?.let { return json(it) }
        val station = path.substringBefore('/').takeIf { it.isNotEmpty() }?.let { service(it) } ?: return notFound()
        return json(JsonObject().apply {
            add("link", JsonObject().apply { addProperty("href", "/live/${(station["parent_id"] ?: station["id"]).asInt}") })
            add("preferred_tab", data.getAsJsonObject("features").getAsJsonObject("radio")["key"])
            addProperty("is_enabled", "")
        })
    }

    // Home feed, weather: a page lists block ids; a block with an "audience" is sent only to a
    // request whose X-Audience-Identifiers header names it. A station's page in the brand hub is the
    // "brand-hub" page made for that station.
    private fun page(name: String, request: RecordedRequest, station: JsonObject? = null): JsonObject {
        val page = data.getAsJsonObject("pages").getAsJsonObject(name)
        val audiences = request.getHeader("X-Audience-Identifiers").orEmpty().split(",").filter { it.isNotEmpty() }
        return JsonObject().apply {
            add("refresh_period", page["refresh_period"])
            add("screen_identifier", page["screen_identifier"])
            add("pages", JsonArray().apply {
                page.getAsJsonArray("blocks").map { data.getAsJsonObject("blocks")[it.asString].asJsonObject }
                    .filter { !it.has("audience") || it["audience"].asString in audiences }
                    .forEach { add(filled(it, request, station)) }
            })
        }
    }

    /**
     * The groups of blocks that replace the requested placeholders, or a block fetched again as it
     * is now; unknown identifiers are left out.
     */
    private fun blockGroups(request: RecordedRequest) = JsonObject().apply {
        val asked = JsonParser.parseString(request.body.readUtf8()).asJsonObject.getAsJsonArray("placeholders")
        val groups = data.getAsJsonObject("block_groups")
        val blocks = data.getAsJsonObject("blocks")
        add("block_groups", JsonArray().apply {
            asked.map { it.asJsonObject["identifier"].asString }.filter { groups.has(it) || blocks.has(it) }.forEach { id ->
                val group = groups.getAsJsonArray(id) ?: JsonArray().apply { add(blocks[id]) }
                add(JsonObject().apply {
                    addProperty("identifier", id)
                    add("blocks", JsonArray().apply { group.forEach { add(filled(it.asJsonObject, request, null)) } })
                })
            }
        })
    }

    /**
     * A block as it is sent: its "items_from" collection of the data file made into items (of the
     * station only, on a station's page), a live radio block's stations with the user's favourites
     * (its timestamp the time they last changed), "{station}" in its title the station's name; a weather
     * block's title and forecast those of the town nearest the request's X-Geolocation ("latitude|longitude").
     */
    private fun filled(block: JsonObject, request: RecordedRequest, station: JsonObject?) = block.deepCopy().apply {
        station?.let { s -> get("title")?.asString?.let { addProperty("title", it.replace("{station}", s["name"].asString)) } }
        if (get("type")?.asString == "weather") nearestTown(request.getHeader("X-Geolocation"))?.let { town ->
            addProperty("title", town["location_name"].asString)
            town.getAsJsonObject("weather").entrySet().forEach { (key, value) -> add(key, value) }
        }
        remove("items_from")?.asString?.let { add("items", items(it, station)) }
        if (get("type")?.asString == "live_radio") {
            val user = request.getHeader("Authorization").orEmpty()
            add("brands", liveRadioBrands(user))
            addProperty("timestamp", favouritesChangedAt[user] ?: 0L)
        }
    }

    /** The podcasts, playlists, videos… of the data file as a block's items, each opening itself. */
    private fun items(from: String, station: JsonObject?) = JsonArray().apply {
        data.getAsJsonArray(from).map { it.asJsonObject }
            .filter { station == null || (it["brand"]?.asString ?: station["universal_id"].asString) == station["universal_id"].asString }
            .forEach { e ->
                add(JsonObject().apply {
                    add("id", e["id"])
                    add("title", e["title"])
                    addProperty("description", (e["description"] ?: e["author"])?.asString.orEmpty())
                    (e["image_url"] ?: e.getAsJsonObject("image")?.get("url"))?.let { addProperty("image_url", "${url}herald/${it.asString}") }
                    // An article's link is its web address, on this server.
                    add("link", e["link"] ?: JsonObject().apply { addProperty("href", (if (from == "articles") url else "/") + "$from/${e["id"].asString}") })
                    if (from == "videos") {
                        addProperty("video_url", "$url${e["url"].asString}")
                        addProperty("video_type", "ON_DEMAND")
                    }
                })
            }
    }

    private fun article(article: JsonObject) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
        "<!DOCTYPE html>\n<html><head><title>${article["title"].asString}</title></head>" +
            "<body><h1>${article["title"].asString}</h1><p>${article["body"].asString}</p></body></html>\n")

    /** The brands of a live radio block: the user's favourites marked as chosen, else all as defaults. */
    private fun liveRadioBrands(user: String) = JsonArray().apply {
        val chosen = favourites[user].orEmpty()
        allServices().filter { !it.has("parent_universal_id") }.forEach { s ->
            val logo = "${url}herald/${s["station"].asJsonObject["selector_logo"].asString}"
            add(JsonObject().apply {
                add("id", s["id"])
                add("name", s["name"])
                addProperty("stacked_logo", logo)
                addProperty("unstacked_logo", logo)
                when {
                    chosen.isEmpty() -> addProperty("favourite", "DEFAULT")
                    s["universal_id"].asString in chosen -> addProperty("favourite", "USER_SELECTION")
                }
            })
        }
    }

    /** The towns whose name or postcode starts with the query, ignoring case (without their weather). */
    private fun weatherLocations(query: String) = JsonArray().apply {
        data.getAsJsonArray("weather_locations").map { it.asJsonObject }
            .filter { query.isNotBlank() && listOf("location_name", "postcode").any { k -> it[k]?.asString?.startsWith(query, true) == true } }
            .forEach { add(it.deepCopy().apply { remove("weather") }) }
    }

    /** The town nearest a "latitude|longitude" place, or null with no place. */
    private fun nearestTown(place: String?): JsonObject? {
        val (latitude, longitude) = place?.split("|")?.mapNotNull { it.toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return null
        return data.getAsJsonArray("weather_locations").map { it.asJsonObject }.minByOrNull {
            Math.hypot(it["latitude"].asDouble - latitude, (it["longitude"].asDouble - longitude) * Math.cos(Math.toRadians(latitude)))
        }
    }

    // Catch-up schedule helpers.
    private fun podcastEpisode(id: String): JsonObject? {
        val podcast = data.getAsJsonArray("podcasts").map { it.asJsonObject }
            .firstOrNull { p -> p.getAsJsonArray("episodes")?.any { it.asJsonObject["id"].asString == id } == true } ?: return null
        return episode(id)?.deepCopy()?.let(::onServer)?.apply {
            add("show", JsonObject().apply { listOf("id", "title", "image_url", "link").forEach { add(it, podcast[it]) } })
        }
    }

    /** A podcast episode with its audio file (enclosure_url) on this server. */
    private fun onServer(episode: JsonObject) = episode.apply {
        get("enclosure_url")?.let { addProperty("enclosure_url", "${server.url("/" + it.asString)}") }
    }

    /** A catch-up episode by id, its audio file (file_url) on this server. */
    private fun catchUpEpisode(id: String) = data.getAsJsonArray("catchup_episodes")?.map { it.asJsonObject }
        ?.firstOrNull { it["id"].asString == id }?.deepCopy()?.apply {
            get("file_url")?.let { addProperty("file_url", "${server.url("/" + it.asString)}") }
        }

    private fun catchUpSchedule() = data.getAsJsonArray("catchup_schedule")?.map { it.asJsonObject }.orEmpty()

    private fun brandSchedule(brand: JsonObject) = JsonObject().apply {
        add("schedule_dates", JsonArray().apply {
            brand.getAsJsonArray("dates").map { it.asJsonObject }.forEach { day ->
                add(JsonObject().apply {
                    add("date", day["date"])
                    add("episodes", JsonArray().apply {
                        day.getAsJsonArray("episodes").forEach { id -> catchUpEpisode(id.asString)?.let { add(it) } }
                    })
                })
            }
        })
    }

    /** Each user's (Authorization header's) favourite stations. */
    private val favourites = mutableMapOf<String, List<String>>()

    /** When each user's favourites last changed; each change is a dependency key event too. */
    private val favouritesChangedAt = mutableMapOf<String, Long>()
    private val keyChanges = JsonArray()

    /** The brands to choose favourites from, marked when chosen; PUT replaces the choice. */
    private fun radioSelection(request: RecordedRequest): MockResponse {
        val user = request.getHeader("Authorization").orEmpty()
        if (request.method == "PUT") {
            favourites[user] = gson.fromJson(request.body.readUtf8(), Array<String>::class.java).orEmpty().toList()
            val now = System.currentTimeMillis()
            favouritesChangedAt[user] = now
            keyChanges.add(JsonObject().apply {
                addProperty("name", "dependency_key_event")
                add("payload", JsonObject().apply { addProperty("key", "favourite_brands"); addProperty("timestamp", now) })
            })
            return MockResponse().setResponseCode(204)
        }
        val chosen = favourites[user].orEmpty()
        return json(JsonObject().apply {
            add("brands", JsonArray().apply {
                allServices().filter { !it.has("parent_universal_id") }.forEach { s ->
                    add(JsonObject().apply {
                        addProperty("id", s["universal_id"].asString)
                        addProperty("name", s["name"].asString)
                        addProperty("logo", "${url}herald/${s["station"].asJsonObject["selector_logo"].asString}")
                        addProperty("selected", s["universal_id"].asString in chosen)
                    })
                }
            })
        })
    }

    /** Deleting an account drops what the server keeps for its user; no user is refused. */
    private fun deleteAccount(request: RecordedRequest): MockResponse {
        val user = request.getHeader("Authorization").orEmpty()
        if (user.isEmpty()) return MockResponse().setResponseCode(401)
        favourites.remove(user)
        return MockResponse().setResponseCode(204)
    }

    private fun config() = JsonObject().apply {
        add("herald", JsonObject().apply { addProperty("api_url", "${url}herald/") })
        add("features", features())
    }

    /** The global features, with the sign-in pages' links (paths in the data file) as addresses on this server. */
    private fun features() = data.getAsJsonObject("features").deepCopy().apply {
        val links = getAsJsonObject("sign_in").getAsJsonObject("links")
        links.entrySet().toList().forEach { (name, link) ->
            if (link.isJsonObject) link.asJsonObject.addProperty("href", server.url(link.asJsonObject["href"].asString).toString())
            else links.addProperty(name, server.url(link.asString).toString())
        }
    }

    private fun allServices(): List<JsonObject> = data.getAsJsonArray("services").map { it.asJsonObject }

    private fun service(universalId: String) = allServices().firstOrNull { it["universal_id"].asString == universalId }

    /** Root services (the brands) without parent_id, else the localisations of that brand: its own service and its regional ones. */
    private fun services(parentId: String?) = JsonArray().apply {
        allServices().filter { s ->
            if (parentId == null) !s.has("parent_universal_id")
            else s["parent_universal_id"]?.asString == parentId || s["universal_id"].asString == parentId
        }.forEach { add(it) }
    }

    private fun localization(service: JsonObject) = JsonObject().apply {
        add("station", service["station"])
        add("features", localizedFeatures(service))
    }

    /** A localisation's features, with the addresses that the data gives (the schedule's, the track API's) as full addresses on this server. */
    private fun localizedFeatures(service: JsonObject) = (service["features"]?.asJsonObject?.deepCopy() ?: JsonObject()).apply {
        getAsJsonObject("schedule")?.let { it.addProperty("url", server.url(it["url"].asString).toString()) }
        getAsJsonObject("radio")?.let { it.addProperty("track_api_url", server.url(it["track_api_url"].asString).toString()) }
    }

    /**
     * A track that the data names (a MyRadio station's item by its global track id, a station's track
     * on air, played or next, a playlist's track), with placeholder images of its own.
     */
    private fun track(id: String) = (data.getAsJsonObject("myradio").getAsJsonObject("stations").entrySet()
        .flatMap { it.value.asJsonObject.getAsJsonArray("items").map { item -> item.asJsonObject } }.filter { it["global_track_id"]?.asString == id } +
        data.getAsJsonObject("now_playing").entrySet().map { it.value.asJsonObject }
            .flatMap { listOf(it["now_playing"]) + it.getAsJsonArray("previously_played") + it.getAsJsonArray("up_next") } +
        data.getAsJsonArray("playlists").flatMap { it.asJsonObject.getAsJsonArray("tracks") ?: JsonArray() })
        .map { it.asJsonObject }.firstOrNull { it["global_track_id"]?.asString == id || (it.has("title") && it["id"]?.asString == id) }?.let { item ->
            JsonObject().apply {
                add("title", item["title"])
                add("artist", item["artist"])
                addProperty("image_url", "${url}herald/tracks/$id.png")
                addProperty("image_thumbnail_url", "${url}herald/tracks/$id-thumbnail.png")
            }
        }

    /** The stations of the given universal ids, or all of them. */
    private fun stations(ids: List<String>) = JsonObject().apply {
        add("stations", JsonArray().apply {
            allServices().filter { ids.isEmpty() || it["universal_id"].asString in ids }.forEach { s ->
                add(JsonObject().apply {
                    addProperty("parent_brand_id", s["parent_id"]?.asInt ?: s["id"].asInt)
                    add("config", JsonObject().apply { add("features", localizedFeatures(s)) })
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
        // A newly followed show's catch-up episodes are new episodes for the listener.
        if (changed && type == "SHOW" && request.method == "POST") {
            changedAt[type] = revision
            ids.forEach { showFollowedAt[it] = revision }
        }
        return json(JsonObject())
    }

    /** The whole list of each subscription type that changed after the given revision. */
    private fun updates(since: Long) = JsonObject().apply {
        addProperty("revision", revision)
        add("updates", JsonObject().apply {
            changedAt.filterValues { it > since }.keys.forEach { type ->
                val items = if (type.endsWith("_SUBSCRIPTIONS")) subscribedItems(type) else if (type == "SHOW") showEpisodes(since) else JsonArray()
                add(type, items)
            }
        })
    }

    private fun subscribedItems(type: String) = JsonArray().apply {
        val catalogue = data.getAsJsonArray(if (type.startsWith("SHOW")) "shows" else "podcasts")
        val ids = subscriptions[type.removeSuffix("_SUBSCRIPTIONS")].orEmpty()
        catalogue.map { it.asJsonObject }.filter { it["id"].asString in ids }.forEach { add(it.deepCopy().apply { addProperty("is_active", true) }) }
    }

    /** The recorded catch-up episodes of the shows followed after the given revision, as one update of new episodes. */
    private fun showEpisodes(since: Long) = JsonArray().apply {
        val shows = subscriptions["SHOW"].orEmpty().filter { (showFollowedAt[it] ?: 0) > since }
        add(JsonObject().apply {
            add("episodes", JsonArray().apply {
                data.getAsJsonArray("catchup_episodes").map { it.asJsonObject }.filter { it["show_id"].asString in shows && it.has("file_url") }
                    .forEach { add(catchUpEpisode(it["id"].asString)) }
            })
        })
    }

    /**
     * The events of a topic after the given sync key, which is the index of the last one sent; the
     * dependency key topic has the changes of favourites.
     */
    private fun events(topic: String, syncKey: String): JsonObject {
        val all = if (topic == "DependencyKeys.Changes") keyChanges else data.getAsJsonObject("events")?.getAsJsonArray(topic) ?: JsonArray()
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
        ?.let { servedEpisode(it) }

    /** A podcast episode as it is sent: with its length as "H:MM:SS" and the link to its own page. */
    private fun servedEpisode(episode: JsonObject) = episode.deepCopy().apply {
        val seconds = get("duration_ms").asLong / 1000
        addProperty("duration", "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60))
        add("link", JsonObject().apply { addProperty("href", "/episodes/${episode["id"].asString}"); addProperty("type", "episode") })
    }

    // Each daily show ("from"/"to" as HH:mm, UTC) on every day that the range touches.
    private val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.UK)
        .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }

    private fun schedule(daily: JsonArray, from: String?, to: String?): JsonArray {
        val start = from?.let { iso.parse(it)?.time } ?: return JsonArray()
        val end = to?.let { iso.parse(it)?.time } ?: return JsonArray()
        val day = 24 * 3600_000L
        fun minutes(hhmm: String) = hhmm.split(":").let { it[0].toLong() * 60 + it[1].toLong() } * 60_000L
        return JsonArray().apply {
            for (midnight in generateSequence(start / day * day - day) { it + day }.takeWhile { it < end }) {
                daily.map { it.asJsonObject }.forEach { show ->
                    val begins = midnight + minutes(show["from"].asString)
                    val ends = begins + Math.floorMod(minutes(show["to"].asString) - minutes(show["from"].asString) - 1, day) + 1
                    if (ends > start && begins < end) add(show.deepCopy().apply {
                        remove("from"); remove("to")
                        addProperty("start", iso.format(java.util.Date(begins)))
                        addProperty("finish", iso.format(java.util.Date(ends)))
                    })
                }
            }
        }
    }

    // The car features come from "car_features"; a feature's page is one section made of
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

    /**
     * Silence as WAV; given [tracks] (the first on air, the others next) are announced before the sound,
     * in an "id3 " chunk: an ID3 tag whose text frame holds {"metadata" : ["tracks=…"]}, the tracks' ids
     * and statuses with no ']' or '"' in it.
     */
    private fun wavSilence(rate: Int = 8000, seconds: Int = 1, tracks: List<JsonElement> = emptyList()): MockResponse {
        val data = rate * 2 * seconds
        val tag = if (tracks.isEmpty()) ByteArray(0) else {
            val announced = tracks.mapIndexed { i, t -> "{'id':'${t.asJsonObject["id"].asString}','status':'${if (i == 0) "happening" else "committed"}'}" }
            val frame = byteArrayOf(3, 0) + "{\"metadata\" : [\"tracks=${announced.joinToString(",")}\"]}".toByteArray()
            val id3 = "ID3".toByteArray() + byteArrayOf(4, 0, 0) + syncSafe(10 + frame.size) + "TXXX".toByteArray() + syncSafe(frame.size) + byteArrayOf(0, 0) + frame
            val padded = id3 + ByteArray(id3.size % 2)
            "id3 ".toByteArray() + java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(padded.size).array() + padded
        }
        val header = java.nio.ByteBuffer.allocate(44 + tag.size).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + tag.size + data); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
            put(tag)
            put("data".toByteArray()); putInt(data)
        }
        return MockResponse().setHeader("Content-Type", "audio/wav")
            .setBody(okio.Buffer().write(header.array()).write(ByteArray(data)))
    }

    /** An ID3 size: four bytes of seven bits each. */
    private fun syncSafe(size: Int) = byteArrayOf((size shr 21 and 0x7F).toByte(), (size shr 14 and 0x7F).toByte(), (size shr 7 and 0x7F).toByte(), (size and 0x7F).toByte())

    /** An HLS media playlist of the ten-second segments from [first]: a whole show's when [ended], else a live window. */
    private fun hlsPlaylist(first: Int, count: Int, ended: Boolean) = MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(
        "#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:10\n" + (if (ended) "#EXT-X-PLAYLIST-TYPE:VOD\n" else "#EXT-X-MEDIA-SEQUENCE:$first\n") +
            "#EXT-X-MAP:URI=\"init.mp4\"\n" + (first until first + count).joinToString("") { "#EXTINF:10.0,\n$it.m4s\n" } +
            if (ended) "#EXT-X-ENDLIST\n" else "")

    /** An MP4 box: its size, its type and its contents; [ints] are its big-endian fields. */
    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { all, part -> all + part }
        return java.nio.ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
    }

    private fun ints(vararg values: Int): ByteArray = java.nio.ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()

    /** A restart's init segment: one track of 16-bit mono PCM ("sowt") at [RESTART_RATE], in fragments. */
    private fun restartInit(): ByteArray {
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val sound = box("sowt", ByteArray(6), byteArrayOf(0, 1), ByteArray(8), byteArrayOf(0, 1, 0, 16), ByteArray(4), ints(RESTART_RATE shl 16))
        return box("ftyp", "iso6".toByteArray(), ints(0), "iso6".toByteArray()) + box("moov",
            box("mvhd", ints(0, 0, 0, RESTART_RATE, 0, 0x10000), byteArrayOf(1, 0), ByteArray(10), matrix, ByteArray(24), ints(2)),
            box("trak", box("tkhd", ints(7, 0, 0, 1, 0, 0, 0, 0, 0, 0x01000000), matrix, ints(0, 0)),
                box("mdia", box("mdhd", ints(0, 0, 0, RESTART_RATE, 0), byteArrayOf(0x55, 0xC4.toByte(), 0, 0)),
                    box("hdlr", ints(0, 0), "soun".toByteArray(), ByteArray(13)),
                    box("minf", box("stbl", box("stsd", ints(0, 1), sound), box("stts", ints(0, 0)), box("stsc", ints(0, 0)),
                        box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)))))),
            box("mvex", box("trex", ints(0, 1, 1, 0, 0, 0))))
    }

    /** A restart's segment [n]: ten one-second samples of silence, timed from the show's start. */
    private fun restartSegment(n: Int): ByteArray {
        fun moof(dataOffset: Int) = box("moof", box("mfhd", ints(0, n + 1)), box("traf",
            box("tfhd", ints(0x020018, 1, RESTART_RATE, RESTART_RATE * 2)), box("tfdt", ints(0x01000000, 0, n * 10 * RESTART_RATE)),
            box("trun", ints(1, 10, dataOffset))))
        return moof(moof(0).size + 8) + box("mdat", ByteArray(10 * RESTART_RATE * 2))
    }

    /** A PNG tile coloured from its path; a station's logo carries the station's name. */
    private fun image(path: String): MockResponse {
        val name = allServices().firstOrNull { it.getAsJsonObject("station")?.get("selector_logo")?.asString == path }?.get("name")?.asString
        val tile = java.awt.image.BufferedImage(192, 192, java.awt.image.BufferedImage.TYPE_INT_RGB)
        tile.createGraphics().apply {
            color = java.awt.Color(path.hashCode() and 0x7F7F7F)
            fillRect(0, 0, 192, 192)
            if (name != null) {
                color = java.awt.Color.WHITE
                font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 40)
                font = font.deriveFont(minOf(40f, 40f * 176 / fontMetrics.stringWidth(name)))
                drawString(name, (192 - fontMetrics.stringWidth(name)) / 2, 96 + fontMetrics.ascent / 2)
            }
            dispose()
        }
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(tile, "png", it) }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png.toByteArray()))
    }

    private fun carAction(type: String, payload: JsonObject) = JsonObject().apply {
        addProperty("type", type)
        add("payload", payload)
    }

    private fun json(body: JsonElement?) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body ?: JsonObject()))

    private fun notFound() = MockResponse().setResponseCode(404)

    // MyRadio helpers.
    /** Each session's (hash's) MyRadio events, in order: their type and playlist item id. */
    private val myRadioEvents = mutableMapOf<String, MutableList<Pair<String, Int>>>()

    private fun myRadioBrand(universalId: String): String? =
        data.getAsJsonObject("myradio")?.getAsJsonObject("brands")?.get(universalId)?.asString

    private fun myRadioLocalization(service: JsonObject, stationName: String) = localization(service).deepCopy().apply {
        getAsJsonObject("features").add("my_radio", JsonObject().apply {
            addProperty("enabled", true)
            addProperty("name", stationName)
            addProperty("api_url", "${url}myradio/")
        })
    }

    private fun myRadioStation(name: String, request: RecordedRequest): MockResponse {
        val station = data.getAsJsonObject("myradio")?.getAsJsonObject("stations")?.getAsJsonObject(name) ?: return notFound()
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        val upcoming = body.getAsJsonArray("upcoming_tracks")?.map { it.asString }.orEmpty()
        val dropped = myRadioEvents[body["session_id"]?.asString].orEmpty()
            .filter { it.first == "THUMB_DOWN" || it.first == "SKIP" }.map { it.second }.toSet()
        val items = JsonArray().apply {
            station.getAsJsonArray("items").map { it.asJsonObject.deepCopy() }
                .filter { it["id"].asInt !in dropped && it["global_track_id"]?.asString !in upcoming }
                .forEach { add(it.apply { addProperty("aac_url", "$url${it["aac_url"].asString}") }) }
        }
        return json(JsonObject().apply {
            add("stations", JsonArray().apply {
                add(JsonObject().apply {
                    add("id", station["id"])
                    add("playlist", JsonObject().apply { add("items", items) })
                })
            })
        })
    }

    private fun myRadioEvent(request: RecordedRequest): MockResponse {
        val event = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        myRadioEvents.getOrPut(event["hash"].asString) { mutableListOf() } += event["type"].asString to event["item_id"].asInt
        return json(JsonObject())
    }
}

/** A show's restart: its sample rate, and its length in ten-second segments (twenty minutes). */
private const val RESTART_RATE = 4000
private const val RESTART_SEGMENTS = 120
