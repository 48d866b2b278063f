package app.chatroom

// The component types app.di lists for this package (empty: nothing is injected through them).

interface ChatRoomComponent
