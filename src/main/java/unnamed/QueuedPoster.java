/*
 * Each post wraps its data in a PostEvent, enqueues it and submits this Runnable to the bus
 * executor once, so each run dequeues and delivers one event. A run that finds the queue empty
 * throws IllegalStateException.
 */
package unnamed;

public class QueuedPoster implements Runnable, Poster {

  public final EventBus bus;
  public final EventQueue queue;

  public QueuedPoster(EventBus bus) {
    this.bus = bus;
    this.queue = new EventQueue();
  }

  @Override public void post(EventType eventType, Object data) {
    PostEvent event = PostEvent.create(eventType, data);
    this.queue.enqueue(event);
    this.bus.getExecutor().execute(this);
  }

  @Override
  public void run() {
    PostEvent event = this.queue.dequeue();
    if (null == event) {
      throw new IllegalStateException("No pending post available");
    }

    this.bus.deliver(event);
  }
}
