/*
 * Checks that AmazonClientManager keeps its DynamoDB client after a service error other than an
 * authentication error, and that after an authentication error ddb() returns a new client.
 */
package dorvirio.notice.gift;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmazonClientManagerTest {
    /**
     * Both cases use status 400, so only the error code separates the one that keeps the client
     * from the one that replaces it.
     */
    private AmazonServiceException error(String code, int status) {
        AmazonServiceException e = new AmazonServiceException(code);
        e.setErrorCode(code);
        e.setStatusCode(status);
        return e;
    }

    @Test
    public void onlyAnAuthenticationErrorDropsTheClient() {
        AmazonClientManager manager = new AmazonClientManager(RuntimeEnvironment.getApplication());
        AmazonDynamoDBClient first = manager.ddb();
        assertFalse(manager.wipeCredentialsOnAuthError(error("ResourceNotFoundException", 400)));
        assertSame(first, manager.ddb());
        assertTrue(manager.wipeCredentialsOnAuthError(error("UnrecognizedClientException", 400)));
        assertNotSame(first, manager.ddb());
    }
}
