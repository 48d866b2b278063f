package app.events

// 带时间值的事件任务，运行时分发给当前房间的监听者
class TimedTask(val timeMillis :Long) :EventDispatchTask()
