// Stub server for the MOVI driver app: a small working replacement for the app's backend, which
// can't be had here. It answers every endpoint of the app's api/*.kt under /api/ and runs the
// SignalR map hub at /hubs/map (JSON protocol over WebSockets), from in-memory state seeded from
// data.json. Plain Node.js, no packages.
//
//   node stubs/server/server.js [--port N] [--token-lifetime SECONDS]
//
// Prints "listening on PORT" when ready. GET /stub/state returns what it has recorded.
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const args = process.argv.slice(2);
const arg = (name, fallback) => {
  const i = args.indexOf(name);
  return i >= 0 ? args[i + 1] : fallback;
};
const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const tokenLifetimeMs = Number(arg('--token-lifetime', data.tokenLifetimeSeconds)) * 1000;

// ---------- state ----------
const drivers = data.drivers.map(d => ({ ...d }));
const sessions = new Map();        // token -> { driverId, refreshToken, expires }
const trips = [];                  // every trip, finished or current
const pulses = [];                 // { tripId, latitude, longitude, bearing, speed, date }
const events = [];                 // passenger events with tripId
const checks = new Map();          // tripId -> Map(routePointOfInterestId -> { enterTime, leavingTime })
const hubStates = new Map();       // transportId -> latest updateTransportState
let nextTripId = 1, nextEventId = 1;

const pad = n => String(n).padStart(2, '0');
const fmt = d => d == null ? null :
  `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())}T${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
const parse = s => s == null ? null : new Date(s);
const minutes = m => m * 60000;
const transportById = id => data.transports.find(t => t.transportId === id);
const NO_ROUTE = { routeId: null, name: null, duration: null, points: [], pointsOfInterest: [] };
const routeById = id => data.routes.find(r => r.routeId === id);
const routeOf = t => routeById(t.routeId) || NO_ROUTE;
const subAccountById = id => data.subAccounts.find(s => s.subAccountId === id);
const driverById = id => drivers.find(d => d.driverId === id);
const fullName = d => `${d.firstName} ${d.firstLastName} ${d.secondLastName}`;
const currentTripOf = driverId => trips.find(t => t.driverId === driverId && !t.endDate && !t.canceled);
const position = ([latitude, longitude]) => ({ latitude, longitude });
// Trip modes come as "1".."3" in JSON and by enum name in query strings.
const MODES = { BOARDINGS: '1', LEAVINGS: '2', FREE: '3' };
const mode = m => m == null || m === '' ? null : MODES[m] || String(m);

function distanceKm(points) {
  let km = 0;
  for (let i = 1; i < points.length; i++) {
    const [a, b] = [points[i - 1], points[i]];
    const rad = x => x * Math.PI / 180;
    const h = Math.sin(rad(b.latitude - a.latitude) / 2) ** 2 +
      Math.cos(rad(a.latitude)) * Math.cos(rad(b.latitude)) * Math.sin(rad(b.longitude - a.longitude) / 2) ** 2;
    km += 12742 * Math.asin(Math.sqrt(h));
  }
  return km;
}

function newTrip(driverId, transportId, subAccountId, routeId, tripMode, extraTrip, createdAt) {
  const trip = { tripId: nextTripId++, driverId, transportId, subAccountId, routeId, tripMode, extraTrip,
    tripNumber: `TR-${String(nextTripId - 1).padStart(4, '0')}`, createdAt, startDate: null, endDate: null,
    startLocation: null, endLocation: null, requestTransferCode: null, canceled: false };
  trips.push(trip);
  return trip;
}

// Finished trips for My trips, each with its route as path and a boarding per route point.
(function seed() {
  const spec = data.finishedTrips;
  for (let i = 0; i < spec.count; i++) {
    const route = routeById(spec.routeIds[i % spec.routeIds.length]);
    const start = new Date(Date.UTC(2026, 10, 1 + i, 13, 0, 0));
    const trip = newTrip(spec.driverId, route.transportIds[0], route.subAccountId, route.routeId, route.tripMode,
      i % spec.extraEvery === spec.extraEvery - 1, start);
    trip.startDate = start;
    trip.endDate = new Date(start.getTime() + minutes(route.duration));
    trip.startLocation = { location: position(route.points[0]), address: `${route.name} start`, batteryLevel: 90 };
    trip.endLocation = { location: position(route.points[route.points.length - 1]), address: `${route.name} end`, batteryLevel: 80 };
    route.points.forEach((p, k) => pulses.push({ tripId: trip.tripId, ...position(p), bearing: 0, speed: 30,
      date: new Date(start.getTime() + minutes(k)) }));
    const [first, last] = [route.points[0], route.points[route.points.length - 1]];
    events.push({ tripId: trip.tripId, recordPassengerEventId: nextEventId++, eventDate: start, passengerNumber: 'P1',
      passengerId: 501, passengerName: 'Maria Diaz', eventType: '0', eventPosition: position(first), address: 'start', sync: true });
    events.push({ tripId: trip.tripId, recordPassengerEventId: nextEventId++, eventDate: trip.endDate, passengerNumber: 'P1',
      passengerId: 501, passengerName: 'Maria Diaz', eventType: '1', eventPosition: position(last), address: 'end', sync: true });
  }
})();

// ---------- JSON shapes the app reads ----------
function activeTripJson(t) {
  const transport = transportById(t.transportId), route = routeOf(t), sub = subAccountById(t.subAccountId);
  return { tripId: t.tripId, tripNumber: t.tripNumber, transportId: t.transportId, createdAt: fmt(t.createdAt),
    startDate: fmt(t.startDate), endDate: fmt(t.endDate), routeId: t.routeId || 0, routeName: route.name,
    startedLocationInfo: t.startLocation || { location: { latitude: 0, longitude: 0 }, address: null, batteryLevel: 0 },
    transportNumber: transport.transportNumber, tripMode: t.tripMode, subAccountId: t.subAccountId,
    accountId: sub.accountId, subAccountName: sub.name, routeDuration: route.duration,
    requestTransferCode: t.requestTransferCode };
}

function tripJson(t) {
  const transport = transportById(t.transportId), route = routeOf(t), sub = subAccountById(t.subAccountId);
  const path = pulses.filter(p => p.tripId === t.tripId);
  const km = distanceKm(path);
  const durationMinutes = t.startDate && t.endDate ? Math.round((t.endDate - t.startDate) / 60000) : null;
  const tripEvents = events.filter(e => e.tripId === t.tripId);
  return { tripId: t.tripId, tripNumber: t.tripNumber, transportId: t.transportId, subAccountId: t.subAccountId,
    accountId: sub.accountId, transport: transport.transportNumber, transportInternalNumber: transport.internalNumber,
    createdAt: fmt(t.createdAt), startDate: fmt(t.startDate), endDate: fmt(t.endDate),
    startAddress: t.startLocation ? t.startLocation.address : '', endAddress: t.endLocation ? t.endLocation.address : '',
    distance: km * 1000, mode: t.tripMode, distanceKM: km, routeId: t.routeId || 0, routeName: route.name || '',
    routeDuration: route.duration || 0, duration: durationMinutes == null ? '' : `${Math.floor(durationMinutes / 60)}:${pad(durationMinutes % 60)}`,
    durationInMinutes: durationMinutes, boardingsCount: tripEvents.filter(e => e.eventType === '0').length,
    leavingsCount: tripEvents.filter(e => e.eventType === '1').length, transportCapacity: transport.capacity,
    subAccount: sub.name, extraTrip: t.extraTrip };
}

const eventJson = e => { const { tripId, ...rest } = e; return { ...rest, eventDate: fmt(e.eventDate) }; };

// The trip's points of interest, scheduled from its start (or creation) along the route.
function pointsOfInterestJson(t) {
  const route = routeOf(t);
  const tripChecks = checks.get(t.tripId) || new Map();
  let at = (t.startDate || t.createdAt).getTime();
  return route.pointsOfInterest.map(p => {
    at += minutes(p.timeToReachPointFromLastPoint);
    const enter = new Date(at);
    at += minutes(p.timeToStayInPoint);
    const check = tripChecks.get(p.routePointOfInterestId) || {};
    return { routePointOfInterestId: p.routePointOfInterestId, name: p.name, timeToStayInPoint: p.timeToStayInPoint,
      position: position(route.points[p.pointIndex]), enterTime: fmt(check.enterTime), leavingTime: fmt(check.leavingTime),
      enterScheduleTime: fmt(enter), leavingScheduleTime: fmt(new Date(at)), sync: true };
  });
}

function recordCheck(t, poi) {
  if (!checks.has(t.tripId)) checks.set(t.tripId, new Map());
  const tripChecks = checks.get(t.tripId);
  const check = tripChecks.get(poi.routePointOfInterestId) || {};
  if (poi.enterTime) check.enterTime = parse(poi.enterTime);
  if (poi.leavingTime) check.leavingTime = parse(poi.leavingTime);
  tripChecks.set(poi.routePointOfInterestId, check);
}

function storeEvent(t, e) {
  const passenger = data.passengers.find(p => p.number === e.passengerNumber);
  const stored = { tripId: t.tripId, recordPassengerEventId: nextEventId++, eventDate: parse(e.eventDate) || new Date(),
    passengerNumber: e.passengerNumber, passengerId: passenger ? passenger.passengerId : null,
    passengerName: passenger ? passenger.name : null, eventType: String(e.eventType),
    eventPosition: e.eventPosition, address: e.address, sync: true };
  events.push(stored);
  return eventJson(stored);
}

// ---------- HTTP ----------
const routes = [];
const on = (method, pattern, needsAuth, handler) =>
  routes.push({ method, regex: new RegExp('^' + pattern.replace(/\{\w+\}/g, '([^/]+)') + '$', 'i'), needsAuth, handler });

class HttpError extends Error {
  constructor(status, body) { super(String(body)); this.status = status; this.body = body; }
}
const fail = (status, body) => { throw new HttpError(status, body); };
const needTrip = driver => currentTripOf(driver.driverId) || fail(400, 'There is no current trip');

function issueToken(driverId, refreshToken) {
  const token = crypto.randomBytes(16).toString('hex');
  sessions.set(token, { driverId, refreshToken, expires: Date.now() + tokenLifetimeMs });
  return token;
}

on('POST', 'security/driverLogin', false, (_, body) => {
  const driver = drivers.find(d => d.username === body.username && d.password === body.password);
  if (!driver) fail(400, 'Invalid username or password');
  const refreshToken = crypto.randomBytes(16).toString('hex');
  return { token: issueToken(driver.driverId, refreshToken), username: driver.username,
    userDescriptiveName: fullName(driver), refreshToken };
});
on('POST', 'security/logout', true, (driver, body, q, m, token) => { sessions.delete(token); return null; });
on('POST', 'refreshTokens/?', false, (_, body) => {
  const session = sessions.get(body.token);
  if (!session || session.refreshToken !== body.refreshToken) fail(400, 'Invalid refresh token');
  sessions.delete(body.token);
  return { plain: issueToken(session.driverId, session.refreshToken) };
});
on('POST', 'users/changeMyPassword', true, (driver, body) => {
  const errors = [];
  if (body.currentPassword !== driver.password) errors.push({ code: 'PasswordMismatch', description: 'Incorrect password.' });
  const p = body.newPassword || '';
  if (p.length < 6) errors.push({ code: 'PasswordTooShort', description: 'Passwords must be at least 6 characters.' });
  if (!/\d/.test(p)) errors.push({ code: 'PasswordRequiresDigit', description: "Passwords must have at least one digit ('0'-'9')." });
  if (!/[A-Z]/.test(p)) errors.push({ code: 'PasswordRequiresUpper', description: "Passwords must have at least one uppercase ('A'-'Z')." });
  if (errors.length) fail(400, { errors });
  driver.password = p;
  return null;
});
on('GET', 'drivers', true, () => drivers.map(d => ({ driverId: d.driverId, number: d.number, firstName: d.firstName,
  firstLastName: d.firstLastName, secondLastName: d.secondLastName })));
on('GET', 'transports', true, () => data.transports.map(transportOut));
function transportOut(t) {
  return { transportId: t.transportId, transportNumber: t.transportNumber, year: t.year, plateNumber: t.plateNumber, capacity: t.capacity };
}

on('GET', 'StartTripSources/Transport', true, (d, b, q) => {
  const t = data.transports.find(x => x.internalNumber === q.get('transportNumber'));
  return t ? transportOut(t) : fail(404, 'Transport not found');
});
on('GET', 'StartTripSources/SubAccounts', true, (d, b, q) => data.subAccounts
  .filter(s => s.transportIds.includes(Number(q.get('transportId'))))
  .map(s => ({ subAccountId: s.subAccountId, name: s.name, key: s.key })));
on('GET', 'StartTripSources/Routes', true, (d, b, q) => {
  const transportId = q.get('transportId');
  return data.routes.filter(r => r.subAccountId === Number(q.get('subAccountId')) && r.tripMode === mode(q.get('tripMode')) &&
    (transportId == null || transportId === '' || r.transportIds.includes(Number(transportId))))
    .map(r => ({ routeId: r.routeId, subAccountId: r.subAccountId, key: r.key, name: r.name }));
});
on('GET', 'StartTripSources/TripMode/{subAccountId}', true, (d, b, q, m) => {
  const sub = subAccountById(Number(m[1])) || fail(404, 'Sub-account not found');
  return sub.defaultTripMode == null ? { status: 204 } : sub.defaultTripMode;
});

on('POST', 'tripTracking/create', true, (driver, body) => {
  if (currentTripOf(driver.driverId)) fail(400, 'There is already a current trip');
  const route = body.routeId == null ? null : routeById(body.routeId);
  if (!transportById(body.transportId) || !subAccountById(body.subAccountId) || !mode(body.tripMode) ||
      (body.routeId != null && (!route || route.subAccountId !== body.subAccountId || route.tripMode !== mode(body.tripMode)))) {
    fail(400, 'Invalid trip data');
  }
  return activeTripJson(newTrip(driver.driverId, body.transportId, body.subAccountId, body.routeId,
    mode(body.tripMode), body.extraTrip === true, new Date()));
});
on('GET', 'trips/CurrentActiveTrip', true, driver => {
  const t = currentTripOf(driver.driverId);
  return t ? activeTripJson(t) : { status: 204 };
});
on('POST', 'tripTracking/startCurrentTrip', true, (driver, body) => {
  const t = needTrip(driver);
  if (t.startDate) fail(400, 'The trip has already started');
  t.startDate = new Date();
  t.startLocation = body;
  return null;
});
on('POST', 'tripTracking/endCurrentTrip', true, (driver, body) => {
  const t = needTrip(driver);
  if (!t.startDate) fail(400, 'The trip has not started');
  t.endDate = new Date();
  t.endLocation = body;
  t.requestTransferCode = null;
  return null;
});
on('POST', 'tripTracking/cancelCurrentTrip', true, driver => {
  const t = needTrip(driver);
  if (t.startDate) fail(400, 'A started trip cannot be canceled');
  t.canceled = true;
  return null;
});
on('POST', 'tripTransfers', true, driver => {
  const t = needTrip(driver);
  if (!t.startDate) fail(400, 'Only a started trip can be transferred');
  t.requestTransferCode = crypto.randomBytes(3).toString('hex').toUpperCase();
  return null;
});
on('POST', 'tripTransfersCancelation', true, driver => {
  const t = needTrip(driver);
  if (!t.requestTransferCode) fail(400, 'The trip is not up for transfer');
  t.requestTransferCode = null;
  return null;
});
const tripForCode = code => trips.find(t => t.requestTransferCode && t.requestTransferCode === code && !t.endDate);
on('POST', 'tripTransfersTake/FindTrip', true, (driver, body) => {
  const t = tripForCode(body.transferCode) || fail(404, 'Trip not found');
  return { driverName: fullName(driverById(t.driverId)), transportNumber: transportById(t.transportId).transportNumber,
    tripNumber: t.tripNumber };
});
on('POST', 'tripTransfersTake/Take', true, (driver, body) => {
  const t = tripForCode(body.transferCode) || fail(404, 'Trip not found');
  const transport = data.transports.find(x => x.internalNumber === body.internalTransportNumber) || fail(400, 'Transport not found');
  if (currentTripOf(driver.driverId)) fail(400, 'There is already a current trip');
  t.driverId = driver.driverId;
  t.transportId = transport.transportId;
  t.requestTransferCode = null;
  return null;
});
on('GET', 'trips/MyTrips', true, (driver, b, q) => {
  const page = Number(q.get('page')), size = Number(q.get('pageSize'));
  const tripMode = mode(q.get('tripMode')), onlyExtra = q.get('onlyExtraTrips') === 'true';
  return trips.filter(t => t.driverId === driver.driverId && t.endDate && !t.canceled &&
      (!tripMode || t.tripMode === tripMode) && (!onlyExtra || t.extraTrip))
    .sort((a, c) => c.createdAt - a.createdAt).slice((page - 1) * size, page * size).map(tripJson);
});
on('GET', 'trips/{tripId}/path', true, (d, b, q, m) =>
  pulses.filter(p => p.tripId === Number(m[1])).map(p => ({ latitude: p.latitude, longitude: p.longitude })));
on('GET', 'trips/{tripId}/PassengerBoardings', true, (d, b, q, m) => {
  const tripEvents = events.filter(e => e.tripId === Number(m[1]));
  return tripEvents.filter(e => e.eventType === '0').map(boarding => {
    const leaving = tripEvents.find(e => e.eventType === '1' && e.passengerNumber === boarding.passengerNumber &&
      e.eventDate >= boarding.eventDate);
    return { boardingPosition: boarding.eventPosition, leavingPosition: leaving ? leaving.eventPosition : null };
  });
});

on('POST', 'trips/Pulse', true, (driver, body) => {
  const t = needTrip(driver), l = body.transportLocationInfo;
  pulses.push({ tripId: t.tripId, latitude: l.latitude, longitude: l.longitude, bearing: l.bearing, speed: l.speed,
    date: parse(body.lastUpdateTime) || new Date() });
  return null;
});
on('POST', 'trips/syncPulses', true, (driver, body) => {
  const t = needTrip(driver);
  body.forEach(p => pulses.push({ tripId: t.tripId, latitude: p.latitude, longitude: p.longitude, bearing: p.bearing,
    speed: p.speed, date: parse(p.registrationDate) }));
  return null;
});

on('GET', 'currentTrip/routePoints', true, driver => {
  const t = needTrip(driver), route = routeOf(t);
  return route.points.map((p, i) => {
    const poi = route.pointsOfInterest.find(x => x.pointIndex === i);
    return { routeId: route.routeId, position: position(p), routePointId: route.routeId * 100 + i,
      pointOfInterestInfo: poi ? { routePointId: route.routeId * 100 + i, name: poi.name,
        routePointOfInterestId: poi.routePointOfInterestId, timeToStayInPoint: poi.timeToStayInPoint,
        timeToReachPointFromLastPoint: poi.timeToReachPointFromLastPoint } : null };
  });
});
on('GET', 'currentTrip/pointsOfInterest', true, driver => pointsOfInterestJson(needTrip(driver)));
on('POST', 'currentTrip/updatePointOfInterestCheck', true, (driver, body) => { recordCheck(needTrip(driver), body); return null; });
on('POST', 'currentTrip/syncPointsOfInterest', true, (driver, body) => {
  const t = needTrip(driver);
  body.forEach(p => recordCheck(t, p));
  return null;
});

on('POST', 'passengerRecordEvents', true, (driver, body) => storeEvent(needTrip(driver), body));
on('POST', 'passengerRecordEvents/BoardingLeaving', true, (driver, body) => {
  const t = needTrip(driver);
  return { boardingEvent: storeEvent(t, body.boardingEvent), leavingEvent: storeEvent(t, body.leavingEvent) };
});
on('POST', 'PassengerRecordEvents/sync', true, (driver, body) => {
  const t = needTrip(driver);
  return body.map(e => ({ ...storeEvent(t, e), recordPassengerEventId: e.recordPassengerEventId }));
});
on('GET', 'passengerBoardings/currentTrip', true, driver =>
  events.filter(e => e.tripId === needTrip(driver).tripId).map(eventJson));
on('POST', 'passengerBoardings/currentTrip', true, (driver, body) => {
  storeEvent(needTrip(driver), { passengerNumber: body.passengerNumber, eventType: '0', eventPosition: body.position,
    address: body.address, eventDate: null });
  return null;
});
on('GET', 'trips/current/PassengerCount', true, driver => {
  const tripEvents = events.filter(e => e.tripId === needTrip(driver).tripId);
  return tripEvents.filter(e => e.eventType === '0').length - tripEvents.filter(e => e.eventType === '1').length;
});

function send(res, status, body, headers = {}) {
  const text = body == null ? '' : typeof body === 'string' ? body : JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': typeof body === 'string' ? 'text/plain' : 'application/json', ...headers });
  res.end(text);
}

function handleApi(req, res, url, rawBody) {
  console.log(`${req.method} ${url.pathname}${url.search}`);
  const route = url.pathname.slice('/api/'.length);
  const match = routes.map(r => ({ r, m: r.method === req.method && r.regex.exec(route) })).find(x => x.m);
  if (!match) return send(res, 404, 'No such endpoint');
  let driver = null, token = null;
  if (match.r.needsAuth) {
    token = (req.headers.authorization || '').replace(/^Bearer /, '');
    const session = sessions.get(token);
    if (!session) return send(res, 401, 'Unauthorized');
    if (session.expires < Date.now()) return send(res, 401, 'Token expired', { 'Token-Expired': 'true' });
    driver = driverById(session.driverId);
  }
  try {
    const result = match.r.handler(driver, rawBody ? JSON.parse(rawBody) : {}, url.searchParams, match.m, token);
    if (result && result.status === 204) return send(res, 204, null);
    if (result && result.plain) return send(res, 200, result.plain);
    send(res, 200, result);
  } catch (e) {
    if (e instanceof HttpError) return send(res, e.status, e.body);
    console.error(e);
    send(res, 500, String(e));
  }
}

// ---------- SignalR hub (JSON protocol over WebSockets) ----------
const RS = '\u001e';
const hubConnections = new Set();

function wsFrame(text) {
  const payload = Buffer.from(text);
  const len = payload.length;
  const header = len < 126 ? Buffer.from([0x81, len]) : len < 65536 ?
    Buffer.from([0x81, 126, len >> 8, len & 255]) : Buffer.concat([Buffer.from([0x81, 127, 0, 0, 0, 0]),
      Buffer.from([(len >>> 24) & 255, (len >>> 16) & 255, (len >>> 8) & 255, len & 255])]);
  return Buffer.concat([header, payload]);
}

function hubMessage(socket, message) {
  if (message.protocol) return socket.write(wsFrame('{}' + RS));          // handshake
  if (message.type === 1) {                                               // invocation
    if (message.target === 'updateTransportState') {
      const state = message.arguments[0];
      hubStates.set(state.transportId, state);
      console.log(`hub: transport ${state.transportNumber} at ${JSON.stringify(state.transportLocationInfo)}, ` +
        `${state.currentPassengersCount} passengers`);
    }
    if (message.invocationId) socket.write(wsFrame(JSON.stringify({ type: 3, invocationId: message.invocationId, result: null }) + RS));
  } else if (message.type === 7) {
    socket.end();
  }
}

function acceptWebSocket(req, socket) {
  const accept = crypto.createHash('sha1').update(req.headers['sec-websocket-key'] + '258EAFA5-E914-47DA-95CA-C5AB0DC85B11').digest('base64');
  socket.write(`HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: ${accept}\r\n\r\n`);
  hubConnections.add(socket);
  let buffer = Buffer.alloc(0), text = '';
  const ping = setInterval(() => socket.write(wsFrame(JSON.stringify({ type: 6 }) + RS)), 10000);
  const close = () => { clearInterval(ping); hubConnections.delete(socket); };
  socket.on('close', close);
  socket.on('error', close);
  socket.on('data', chunk => {
    buffer = Buffer.concat([buffer, chunk]);
    while (buffer.length >= 2) {
      const opcode = buffer[0] & 15, masked = buffer[1] & 128;
      let len = buffer[1] & 127, offset = 2;
      if (len === 126) { if (buffer.length < 4) return; len = buffer.readUInt16BE(2); offset = 4; }
      else if (len === 127) { if (buffer.length < 10) return; len = Number(buffer.readBigUInt64BE(2)); offset = 10; }
      const maskOffset = offset;
      if (masked) offset += 4;
      if (buffer.length < offset + len) return;
      const payload = Buffer.from(buffer.subarray(offset, offset + len));
      if (masked) for (let i = 0; i < len; i++) payload[i] ^= buffer[maskOffset + (i % 4)];
      buffer = buffer.subarray(offset + len);
      if (opcode === 8) { socket.end(Buffer.from([0x88, 0])); return; }
      if (opcode === 9) { socket.write(Buffer.concat([Buffer.from([0x8a, payload.length]), payload])); continue; }
      if (opcode === 1 || opcode === 2 || opcode === 0) {
        text += payload.toString('utf8');
        let end;
        while ((end = text.indexOf(RS)) >= 0) {
          const record = text.slice(0, end);
          text = text.slice(end + 1);
          if (record) hubMessage(socket, JSON.parse(record));
        }
      }
    }
  });
}

// ---------- server ----------
const server = http.createServer((req, res) => {
  let rawBody = '';
  req.on('data', c => { rawBody += c; });
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    if (url.pathname.startsWith('/api/')) return handleApi(req, res, url, rawBody);
    if (url.pathname === '/hubs/map/negotiate' && req.method === 'POST') {
      const id = crypto.randomBytes(8).toString('hex');
      return send(res, 200, { connectionId: id, connectionToken: id, negotiateVersion: 1,
        availableTransports: [{ transport: 'WebSockets', transferFormats: ['Text', 'Binary'] }] });
    }
    if (url.pathname === '/stub/state') {
      return send(res, 200, { trips: trips.map(t => ({ ...activeTripJson(t), driverId: t.driverId, extraTrip: t.extraTrip,
          canceled: t.canceled, startLocation: t.startLocation, endLocation: t.endLocation })),
        pulses: pulses.map(p => ({ ...p, date: fmt(p.date) })), events: events.map(e => ({ ...eventJson(e), tripId: e.tripId })),
        checks: [...checks].map(([tripId, m]) => ({ tripId, points: [...m].map(([id, c]) => ({ routePointOfInterestId: id,
          enterTime: fmt(c.enterTime), leavingTime: fmt(c.leavingTime) })) })),
        hub: [...hubStates.values()], hubConnections: hubConnections.size,
        drivers: drivers.map(d => ({ username: d.username, password: d.password })), sessions: sessions.size });
    }
    send(res, 404, 'Not found');
  });
});
server.on('upgrade', (req, socket) => {
  if (new URL(req.url, 'http://localhost').pathname === '/hubs/map') acceptWebSocket(req, socket);
  else socket.destroy();
});
server.listen(Number(arg('--port', 8080)), '127.0.0.1', () => console.log(`listening on ${server.address().port}`));
