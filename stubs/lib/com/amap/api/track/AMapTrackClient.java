/*
 * Working in-memory replacement of the AMap Track service client (com.amap.api.track). The track
 * cloud is kept in static state, so everything in one process (the app and a test acting as
 * another user's phone) shares it: per service id, terminals by name (an id is given on a
 * terminal's first reported point), each terminal's points in time order, and circle geofences.
 * Queries are answered from that store; every answer reaches the listener on the main thread.
 */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.LatestPoint;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddCircleFenceRequest;
import com.amap.api.track.query.model.AddFenceResponse;
import com.amap.api.track.query.model.DeleteFenceRequest;
import com.amap.api.track.query.model.DeleteFenceResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMapTrackClient {

    private static final String MSG_OK = "OK";
    private static final String MSG_INVALID_PARAMS = "invalid params";
    private static final String MSG_NO_TERMINAL = "terminal not found";
    private static final String MSG_NO_POINT = "terminal has no point";
    private static final String MSG_NO_FENCE = "fence not found";

    /**
     * Terminals, points and fences live only in this process's memory and are gone when it ends;
     * the AMap Track client keeps them on the AMap Track service.
     */
    private static final Object LOCK = new Object();
    /** Service id -> terminal name -> terminal. */
    private static final Map<Long, Map<String, Terminal>> TERMINALS = new HashMap<>();
    /** Service id -> fence id -> the request that made the fence. */
    private static final Map<Long, Map<Long, AddCircleFenceRequest>> FENCES = new HashMap<>();
    private static long sLastTerminalId;
    private static long sLastFenceId;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored, and no request is ever sent to the AMap Track service.
     */
    public AMapTrackClient(Context context) {
    }

    /**
     * Records a point for a terminal, creating the terminal on its first point.
     */
    public void uploadPoint(long serviceId, String terminalName, double latitude, double longitude, long timeMillis) {
        if (serviceId <= 0 || TextUtils.isEmpty(terminalName)) {
            return;
        }
        synchronized (LOCK) {
            Map<String, Terminal> terminals = TERMINALS.get(serviceId);
            if (terminals == null) {
                terminals = new HashMap<>();
                TERMINALS.put(serviceId, terminals);
            }
            Terminal terminal = terminals.get(terminalName);
            if (terminal == null) {
                terminal = new Terminal(++sLastTerminalId);
                terminals.put(terminalName, terminal);
            }
            terminal.add(new Point(latitude, longitude, timeMillis, 0f));
        }
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        QueryTerminalResponse response;
        if (request.getServiceId() <= 0 || TextUtils.isEmpty(request.getTerminalName())) {
            response = new QueryTerminalResponse(false, MSG_INVALID_PARAMS, 0);
        } else {
            synchronized (LOCK) {
                Map<String, Terminal> terminals = TERMINALS.get(request.getServiceId());
                Terminal terminal = terminals == null ? null : terminals.get(request.getTerminalName());
                response = new QueryTerminalResponse(true, MSG_OK, terminal == null ? 0 : terminal.id);
            }
        }
        mMainHandler.post(() -> listener.onQueryTerminalCallback(response));
    }

    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        LatestPointResponse response;
        synchronized (LOCK) {
            Terminal terminal = findTerminal(request.getServiceId(), request.getTerminalId());
            if (terminal == null) {
                response = new LatestPointResponse(false, MSG_NO_TERMINAL, null);
            } else if (terminal.points.isEmpty()) {
                response = new LatestPointResponse(false, MSG_NO_POINT, null);
            } else {
                Point latest = terminal.points.get(terminal.points.size() - 1);
                response = new LatestPointResponse(true, MSG_OK, new LatestPoint(latest));
            }
        }
        mMainHandler.post(() -> listener.onLatestPointCallback(response));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        HistoryTrackResponse response;
        synchronized (LOCK) {
            Terminal terminal = findTerminal(request.getServiceId(), request.getTerminalId());
            if (terminal == null) {
                response = new HistoryTrackResponse(false, MSG_NO_TERMINAL, null);
            } else {
                List<Point> points = new ArrayList<>();
                for (Point point : terminal.points) {
                    if (point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                        points.add(point);
                    }
                }
                response = new HistoryTrackResponse(true, MSG_OK, new HistoryTrack(points));
            }
        }
        mMainHandler.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void addCircleFence(AddCircleFenceRequest request, OnTrackListener listener) {
        AddFenceResponse response;
        if (request.getServiceId() <= 0 || TextUtils.isEmpty(request.getTerminalName())
                || TextUtils.isEmpty(request.getFenceName()) || request.getRadius() <= 0) {
            response = new AddFenceResponse(false, MSG_INVALID_PARAMS, 0);
        } else {
            synchronized (LOCK) {
                Map<Long, AddCircleFenceRequest> fences = FENCES.get(request.getServiceId());
                if (fences == null) {
                    fences = new HashMap<>();
                    FENCES.put(request.getServiceId(), fences);
                }
                long fenceId = ++sLastFenceId;
                fences.put(fenceId, request);
                response = new AddFenceResponse(true, MSG_OK, fenceId);
            }
        }
        mMainHandler.post(() -> listener.onAddFenceCallback(response));
    }

    /**
     * Deletes the given fences of a service; it fails, deleting none, when one of them is not
     * there.
     */
    public void deleteFence(DeleteFenceRequest request, OnTrackListener listener) {
        DeleteFenceResponse response;
        synchronized (LOCK) {
            Map<Long, AddCircleFenceRequest> fences = FENCES.get(request.getServiceId());
            List<Long> ids = request.getFenceIds();
            if (fences == null || ids == null || ids.isEmpty() || !fences.keySet().containsAll(ids)) {
                response = new DeleteFenceResponse(false, MSG_NO_FENCE);
            } else {
                fences.keySet().removeAll(ids);
                response = new DeleteFenceResponse(true, MSG_OK);
            }
        }
        mMainHandler.post(() -> listener.onDeleteFenceCallback(response));
    }

    private static Terminal findTerminal(long serviceId, long terminalId) {
        Map<String, Terminal> terminals = TERMINALS.get(serviceId);
        if (terminals != null) {
            for (Terminal terminal : terminals.values()) {
                if (terminal.id == terminalId) {
                    return terminal;
                }
            }
        }
        return null;
    }

    private static final class Terminal {

        final long id;
        /** Oldest first. */
        final List<Point> points = new ArrayList<>();

        Terminal(long id) {
            this.id = id;
        }

        void add(Point point) {
            int i = points.size();
            while (i > 0 && points.get(i - 1).getTime() > point.getTime()) {
                i--;
            }
            points.add(i, point);
        }
    }
}
