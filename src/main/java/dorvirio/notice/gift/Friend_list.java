/*
 * Holds one friend's name, send and receive counts as text, Facebook id and an int count. All
 * values are fixed at construction and read back through getters; since there are no setters,
 * changing a value means building a new object.
 */
package dorvirio.notice.gift;

public class Friend_list {
private String name;
private String send_count;
private String receive_count;
private String facebook_id;
private int phonnumber_count;


public Friend_list(String name, String send_count,String receive_count,String facebook_id,int phonnumber_count) {
    this.name = name;
    this.send_count = send_count;
    this.receive_count = receive_count;
    this.facebook_id = facebook_id;
    this.phonnumber_count = phonnumber_count;
}

public String getName() {
    return this.name;
}

public String getSend_count() {
    return this.send_count;
}

public String getReceive_count() {
    return this.receive_count;
}

public String getFacebook_id() {
    return this.facebook_id;
}

public int getPhonnumber_count() {
    return this.phonnumber_count;
}
}
