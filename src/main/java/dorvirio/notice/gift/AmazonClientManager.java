// Shell: filled by issue 3
package dorvirio.notice.gift;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

public class AmazonClientManager {
    public AmazonClientManager(Context context) {
    }

    public AmazonDynamoDBClient ddb() {
        return null;
    }

    public void wipeCredentialsOnAuthError(AmazonServiceException ex) {
    }
}
