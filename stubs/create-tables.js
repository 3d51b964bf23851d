// Creates every table of tables.txt in the local DynamoDB (dynalite) at the given endpoint.
const fs = require('fs');
const endpoint = process.argv[2];

async function call(target, body) {
  const res = await fetch(endpoint, {
    method: 'POST',
    headers: {
      'Content-Type': 'application/x-amz-json-1.0',
      'X-Amz-Target': 'DynamoDB_20120810.' + target,
      'X-Amz-Date': '20260101T000000Z',
      'Authorization': 'AWS4-HMAC-SHA256 Credential=local/20260101/local/dynamodb/aws4_request, SignedHeaders=host, Signature=0',
    },
    body: JSON.stringify(body),
  });
  const text = await res.text();
  if (!res.ok && !text.includes('ResourceInUseException')) throw new Error(target + ': ' + text);
}

(async () => {
  const lines = fs.readFileSync(__dirname + '/tables.txt', 'utf8').split('\n')
    .filter(l => l.trim() && !l.startsWith('#'));
  for (const line of lines) {
    const [name, ...keys] = line.trim().split(/\s+/);
    const schema = keys.map((k, i) => ({ AttributeName: k.split(':')[0], KeyType: i ? 'RANGE' : 'HASH' }));
    const defs = keys.map(k => ({ AttributeName: k.split(':')[0], AttributeType: k.split(':')[1] }));
    await call('CreateTable', {
      TableName: name, KeySchema: schema, AttributeDefinitions: defs,
      ProvisionedThroughput: { ReadCapacityUnits: 5, WriteCapacityUnits: 5 },
    });
  }
  console.log('tables: ' + lines.length);
})().catch(e => { console.error(e.message); process.exit(1); });
