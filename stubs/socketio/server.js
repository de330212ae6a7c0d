// Stand-in socket.io server for the library's WebSocket class: it greets each client with
// "welcome", answers "echo" through the client's ack, and sends any other event (a plain send is
// "message") back to the sender under the same name. It offers long polling only, with a ping
// every 4 s, so no poll outlasts the 1.0 Java client's 10 s read timeout.
// Run: node stubs/socketio/server.js [port] (default 3030).
const port = Number(process.argv[2] || 3030);
const io = require('socket.io')(port, { transports: ['polling'], pingInterval: 4000 });

io.on('connection', (socket) => {
  socket.emit('welcome', socket.id);
  socket.on('echo', (...args) => {
    const ack = typeof args[args.length - 1] === 'function' ? args.pop() : null;
    if (ack) ack(...args);
  });
  socket.use((packet, next) => {
    const [event, ...args] = packet;
    if (event !== 'echo' && typeof args[args.length - 1] !== 'function') socket.emit(event, ...args);
    next();
  });
});
console.log('socket.io stand-in on port ' + port);
